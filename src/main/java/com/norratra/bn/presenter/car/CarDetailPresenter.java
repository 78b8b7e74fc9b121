/*
 * Shows one car as an image pager with a page counter. The activity's menu clicks favourite the
 * car, start a phone call or close the screen. `initData` must run first, since both the pages and
 * the click handlers use `car`. The pager adapter reuses one pre-inflated view per image and fills
 * it each time the page is instantiated.
 */
package com.norratra.bn.presenter.car;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratra.R;
import com.norratra.bn.activity.car.CarDetailActivity;
import com.norratra.bn.entity.car.Car;
import com.norratra.util.XBasePresenter;

import java.util.ArrayList;

public class CarDetailPresenter extends XBasePresenter {

	private ArrayList<View> views;
	private String[] imgs;
	CarDetailActivity mAct;
	/**
	 * Also passed to `mApp.addCollection`, so it must be set before the favourite click.
	 */
	Car car; 

	public CarDetailPresenter(CarDetailActivity act) {
		super(act);
		this.mAct = act;
	}

	public void initData(Car car) {
		this.car = car;
		initPage();
	}

	private void initPage() {

		LayoutInflater inflater = LayoutInflater.from(mAct);

		views = new ArrayList<View>();

		// For example, "a##b##c" gives three pages and a null car_img none. The page views are
		// inflated once here and reused by the adapter.
		imgs = car.car_img == null ? new String[0] : car.car_img.split("##");
		// 每张图片一个页面
		for (int i=0;i< imgs.length; i++) {
			View view = inflater.inflate(R.layout.item_car_detail, null);
			views.add(view);
		}

		// 设置页面适配器
		mAct.setAdapter(new CarDetailPagerAdapter());
	}

	private void initPageView(View view,int position){
		ImageView iv_car_img = (ImageView) view.findViewById(R.id.iv_car_img);
		TextView tv_page = (TextView) view.findViewById(R.id.tv_page);
		// For position 0 of 3 images, the counter reads "1/3".
		if(imgs!=null){
			loadNetImage(mAct, iv_car_img, "http://app.carmarket.example/images/" + imgs[position], R.drawable.default_car);
			tv_page.setText((position+1)+"/"+imgs.length);
		}
		
	}
	
	@Override
	public void treatClickEvent(int id) {
		super.treatClickEvent(id);
		switch (id) {
		case R.id.ll_add_collection:
			// Gives the car to the app object's collection, which `MyCollectionPresenter` reads
			// back through `mApp.getCollection`.
			mApp.addCollection(car);
			showToast("已收藏");
			break;
		case R.id.ll_phone_call:
			// `ACTION_CALL` dials the fixed number directly instead of opening the dialer, which
			// on Android needs the `CALL_PHONE` permission.
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:0000\u201400000000"));
			jump(intent);
			break;
		case R.id.iv_left:
			mAct.finish();
			break;
		default:
			break;
		}
	}

	// pageView的数据适配器
	public class CarDetailPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		/**
		 * 销毁页面
		 * */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are found by position in the fixed `views` list, so the same view that was
			// added is the one removed.
			container.removeView(views.get(position));
		}

		/**
		 * 初始化页面
		 * */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);

			// Index 0 inserts the page at the start of the container's children.
			container.addView(view, 0);

			initPageView(view,position);
			return view;
		}

		@Override
		public int getItemPosition(Object object) {
			// `POSITION_NONE` makes `notifyDataSetChanged` destroy and rebuild every page.
			return POSITION_NONE;
		}
	}
}
