/*
 * Drives the sell-car form. Click ids go either to setters and date dialogs on the activity or to
 * brand and album pickers started for a result. onActivityResult stores the chosen brand, appends
 * picked photos to imgs and rebuilds one pager page per photo. Submitting needs a brand: it
 * disables the button and sends a CarSell built from the activity's getters, the brand and the
 * photos as Base64 text, and onSuccess re-enables the button and closes the screen on success.
 * initData must run first, because the album result path uses the inflater, view list and adapter
 * made in initPage.
 */
package com.norratra.bn.presenter.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norratra.R;
import com.norratra.bn.activity.car.CarBrandActivity;
import com.norratra.bn.activity.car.SellCarActivity;
import com.norratra.bn.activity.other.AlbumActivity;
import com.norratra.bn.entity.car.CarBrand;
import com.norratra.bn.entity.car.CarSell;
import com.norratra.common.Constants;
import com.norratra.common.ImageItem;
import com.norratra.common.NorraTraURLUtil;
import com.norratra.util.XBasePresenter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class SellCarPresenter extends XBasePresenter {
	public SellCarActivity mAct;
	/**
	 * Request code for the brand picker. The album picker uses 7788, and onActivityResult tells
	 * the two apart by these values.
	 */
	private static final int SELECT_CAR_TYPE = 1;
	private CarBrand carBrand;
	private LayoutInflater inflater;
	private ArrayList<View> views;
	private SellCarPagerAdapter adapter;
	/**
	 * Photos build up over every album pick and nothing here removes them; their count is sent as
	 * picked_size on the next pick.
	 */
	private ArrayList<ImageItem> imgs = new ArrayList<ImageItem>();

	public SellCarPresenter(SellCarActivity mAct) {
		super(mAct);
		this.mAct = mAct;
	}

	@Override
	public void treatClickEvent(int id) {
		switch (id) {
		case R.id.bt_done:
			// Checked first because the request reads carBrand.brand; without a brand the button
			// stays enabled.
			if (carBrand == null) {
				showToast("请先选择车型");
				return;
			}
			// Stays disabled until onSuccess turns it back on.
			mAct.setSubmitEnable(false);
			addSellCar();
			break;
		case R.id.ll_car_type:
			Intent intent = new Intent(mAct, CarBrandActivity.class);
			// The picked brand comes back under this same key, then holding a CarBrand.
			intent.putExtra(Constants.BRAND_GET_TYPE, 1);
			jumpForResult(intent, SELECT_CAR_TYPE);
			break;
		case R.id.ll_card_time:
			mAct.showDateDialog(R.id.ll_card_time);
			break;
		// The three maintenance buttons store 0, 1 and 2; the two use buttons below store 0 and 1.
		case R.id.tv_keep_empty:
			mAct.setKeep(0);
			break;
		case R.id.tv_keep_regular:
			mAct.setKeep(1);
			break;
		case R.id.tv_keep_unregular:
			mAct.setKeep(2);
			break;
		case R.id.tv_use_my:
			mAct.setUse(0);
			break;
		case R.id.tv_use_unmy:
			mAct.setUse(1);
			break;
		// The "no" button stores 1 and the "yes" button stores 0.
		case R.id.tv_is_transfer_fee_no:
			mAct.setFee(1);
			break;
		case R.id.tv_is_transfer_fee_yes:
			mAct.setFee(0);
			break;
		case R.id.ll_insure_due_time:
			mAct.showDateDialog(R.id.ll_insure_due_time);
			break;
		case R.id.ll_as_due_time:
			mAct.showDateDialog(R.id.ll_as_due_time);
			break;
		case R.id.iv_car_sell_add:
			Intent albumIntent = new Intent(mAct, AlbumActivity.class);
			// Passes the number of photos already held, together with a cap of 10.
			albumIntent.putExtra("picked_size", imgs.size());
			albumIntent.putExtra("max_select", 10);
			jumpForResult(albumIntent, 7788);
			break;
		case R.id.iv_left:
			mAct.finish();
			break;
		}
	}

	// 压缩为 JPEG 后转成 Base64 字符串
	public String Bitmap2StrByBase64(Bitmap bit) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Encodes as JPEG at quality 40 out of 100; Base64.DEFAULT wraps the output with line
		// breaks.
		bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
		byte[] bytes = bos.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	private void addSellCar() {
		initParams();
		CarSell carSell = new CarSell(mApp.getSavedUser().uid,
				getImageBase64(), carBrand.brand,
				mAct.getCityName(), mAct.getKm(), mAct.getCardTime(),
				mAct.getCarPrice(), mAct.getTransferNumber(), mAct.getKeep(),
				mAct.getUse(), mAct.getCarColor(), mAct.getCardNumber(),
				mAct.getVin(), mAct.getName(), mAct.getPlace(), mAct.getPhone(),
				mAct.getFee(), mAct.getDueTime(), mAct.getAsDueTime(), mAct.getDesc());
		mParams.put("data", JSON.toJSONString(carSell));
		sendRequest(NorraTraURLUtil.REQ_ID_SELL_CAR, mParams);
	}

	/**
	 * Joins one Base64 text per photo with "##", then cuts the last two characters after the loop.
	 * Two photos give "A##B", and no photos give an empty string.
	 */
	private String getImageBase64() {
		StringBuilder builder = new StringBuilder();
		if (imgs.size() >= 1) {

			for (ImageItem img : imgs) {
				builder.append(Bitmap2StrByBase64(BitmapFactory.decodeFile(img.imagePath))
						+ "##");
			}
			// 去掉末尾多余的分隔符
			builder.delete(builder.length() - "##".length(), builder.length());
		}
		return builder.toString();
	}

	@Override
	public void onSuccess(Object paserObject, int requestMethodId) {
		// Re-enabled after failures as well as successes.
		mAct.setSubmitEnable(true);
		if (isFailure(paserObject))
			showToast((String) paserObject);
		else {
			super.onSuccess(paserObject, requestMethodId);
			switch (requestMethodId) {
			case NorraTraURLUtil.REQ_ID_SELL_CAR:
				showToast("已提交申请");
				mAct.finish();
				break;

			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker changes nothing.
		if (resultCode == Activity.RESULT_OK)
			switch (requestCode) {
			case SELECT_CAR_TYPE:
				carBrand = (CarBrand) data.getSerializableExtra(Constants.BRAND_GET_TYPE);
				mAct.setCarType(carBrand.brand);
				break;
			case 7788:
				ArrayList<ImageItem> img = (ArrayList<ImageItem>) data
						.getSerializableExtra("img_list");
				// New picks are appended and then every page is rebuilt, so with three photos held
				// and two picked, views gets five fresh pages.
				imgs.addAll(img);
				views.clear();
				if (imgs.size() > 0) {
					mAct.showPage(true);
					for (int i = 0; i < imgs.size(); i++) {
						views.add(inflater.inflate(R.layout.item_car_detail, null));
					}
				}
				// Because getItemPosition returns POSITION_NONE, this makes the pager recreate its
				// pages from the new list.
				adapter.notifyDataSetChanged();
				break;
			}
	}

	public void initData() {
		initPage();
	}

	private void initPageView(View v, int index) {
			ImageView iv_car_img = (ImageView) v.findViewById(R.id.iv_car_img);
			TextView tv_page = (TextView) v.findViewById(R.id.tv_page);
			if (index < imgs.size()){
				loadLocalImage(mAct, iv_car_img, imgs.get(index).imagePath, 0);	
				// Labels the page as position over total; for example, index 1 of five shows
				// "2/5".
				tv_page.setText((index+1)+"/"+imgs.size());
			}	
	}

	private void initPage() {
		inflater = LayoutInflater.from(mAct);
		views = new ArrayList<View>();
		adapter = new SellCarPagerAdapter();
		mAct.setAdapter(adapter);
	}

	public class SellCarPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page reuses the view made for it in onActivityResult and fills it with its
			// photo.
			View v = views.get(position);
			container.addView(v, 0);
			initPageView(v, position);
			return v;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

}
