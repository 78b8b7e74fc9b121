/*
 * Loads used-car listings into a pull-to-refresh list. initData attaches an adapter, made once
 * with an empty list, and requests every listing, and each pull repeats that request. Choosing a
 * brand through CarBrandActivity instead requests the listings for that brand id. Either answer
 * replaces the adapter's data, while failures and network errors end the refresh indicator and
 * show a toast. Tapping a row opens CarDetailActivity with that car.
 */
package com.norratra.bn.presenter.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cl.base.BaseSingleAdapter;
import com.cl.base.BaseSingleViewHolder;
import com.cl.network.HttpException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norratra.R;
import com.norratra.bn.activity.car.CarBrandActivity;
import com.norratra.bn.activity.car.CarDetailActivity;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.entity.car.Car;
import com.norratra.bn.entity.car.CarBrand;
import com.norratra.bn.fragment.market.CarMarketFragment;
import com.norratra.common.Constants;
import com.norratra.common.NorraTraURLUtil;
import com.norratra.util.XBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CarMarketPresenter extends XBasePresenter implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	private static final int BRAND = 1;
	public MainActivity mAct;
	public CarMarketFragment mFragment;
	private MarketListAdapter adapter;
	private List<Car> cars;
	public CarMarketPresenter(MainActivity mAct, CarMarketFragment fragment) {
		super(mAct, fragment);
		this.mAct = mAct;
		this.mFragment = fragment;
	}

	public void initData() {
		// Made only once, so later initData calls keep the same adapter and only fetch again.
		if (adapter == null)
			adapter = new MarketListAdapter(mAct, new ArrayList<Car>(),
					R.layout.item_market);

		getCarList();
		mFragment.setAdapter(adapter);
	}

	@Override
	public void itemTreatClickEvent(AdapterView<?> parent, View itemView,
			int position) {
		super.itemTreatClickEvent(parent, itemView, position);
		// The list position runs one ahead of the adapter, so position 1 yields the adapter's
		// first car.
		Car car = adapter.getItem(position - 1);
		Intent intent = new Intent(mAct, CarDetailActivity.class);
		intent.putExtra(Constants.CAR, car);
		jump(intent);
	}

	@Override
	public void treatClickEvent(int id) {
		switch (id) {
		case R.id.tv_all:
			Intent intent = new Intent(mAct, CarBrandActivity.class);
			jumpForResult(intent, BRAND);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			// Base handling runs only for accepted results.
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			case BRAND:
				String bid = data.getStringExtra("bid");
				System.out.println("bid");
				
				getBrandCarList(bid);
				break;
			}
		}
	}
	// 选择品牌后获取车源列表
	public void getBrandCarList(String bid) {
		initParams();
		// Only bid is set on the brand that is sent; its other fields keep their defaults before
		// JSON serialization.
		CarBrand brand = new CarBrand();
		brand.bid = bid;
		mParams.put("data", JSON.toJSONString(brand));
		sendRequest(NorraTraURLUtil.REQ_ID_BRAND_CAR_LIST, mParams);
	}

	// 获取所有车源列表
	public void getCarList() {
		initParams();
		sendRequest(NorraTraURLUtil.REQ_ID_CAR_LIST, mParams);
	}

	@Override
	public void onSuccess(Object paserObject, int requestMethodId) {
		// A failed response ends the pull-to-refresh indicator and shows the server's message.
		if (isFailure(paserObject)) {
			mFragment.onRefreshComplete();
			showToast((String) paserObject);
		} else {
			super.onSuccess(paserObject, requestMethodId);
			switch (requestMethodId) {
			case NorraTraURLUtil.REQ_ID_BRAND_CAR_LIST:
				// Brand results replace the rows but leave the refresh indicator as it is.
				cars = (List<Car>) paserObject;
				adapter.updateData(cars);
				break;
			// Of the answers, only that of request 10008 ends the pull-to-refresh indicator, since
			// onRefresh sends that request. Failures end it too.
			case NorraTraURLUtil.REQ_ID_CAR_LIST:
				mFragment.onRefreshComplete();

				cars = (List<Car>) paserObject;
				adapter.updateData(cars);
				break;
			}
		}
	}

	@Override
	public void onFailure(HttpException e, int requestMethodId) {
		// The pull indicator also stops when the request itself fails.
		mFragment.onRefreshComplete();
		showToast(e.getMessage());
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		getCarList();
	}

	class MarketListAdapter extends BaseSingleAdapter<Car> {

		public MarketListAdapter(Context context, List<Car> data,
				int itemLayoutId) {
			super(context, data, itemLayoutId);
		}

		@Override
		public void convert(BaseSingleViewHolder holder, Car data, int position) {
			// Joins the fields with "/" and puts the 万公里 unit after km.
			holder.setText(R.id.tv_car_detail, data.city + "/" + data.card_time
					+ "/" + data.km + "万公里");
			holder.setText(R.id.tv_car_price, data.car_price + "万元");
			holder.setText(R.id.tv_car_name, data.car_type);

		if(data.car_img!=null){
			// car_img is split on "##" and only the first part is shown; for example,
			// "a.jpg##b.jpg" loads a.jpg appended to the fixed base URL.
			String[] imgUrl = data.car_img.split("##");
			if(imgUrl.length>0)
			loadNetImage(mAct, (ImageView) holder.getView(R.id.iv_car_img),
					"http://img.usedcars.example/images/" + imgUrl[0], R.drawable.default_car);
			}
		}
	}
}
