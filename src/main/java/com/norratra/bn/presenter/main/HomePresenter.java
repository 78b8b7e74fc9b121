/*
 * Builds the home screen: a location label from the app's saved city, an advertising pager and
 * three featured cars. initData sends the advertising and featured-car requests, then builds five
 * ad page views and starts a handler that turns the pager every 4 seconds. onSuccess stores the
 * ads for later page binding and fills the featured slots only when exactly three cars come back;
 * the same count controls clicks on those slots. Selling needs a saved phone number, and otherwise
 * the login screen opens.
 */
package com.norratra.bn.presenter.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norratra.R;
import com.norratra.bn.activity.car.CarBrandActivity;
import com.norratra.bn.activity.car.CarDetailActivity;
import com.norratra.bn.activity.car.CarSellSelectActivity;
import com.norratra.bn.activity.car.CarValuationActivity;
import com.norratra.bn.activity.other.LocationActivity;
import com.norratra.bn.activity.other.LoginActivity;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.entity.car.Car;
import com.norratra.bn.entity.other.Ad;
import com.norratra.bn.fragment.home.HomeFragment;
import com.norratra.common.Constants;
import com.norratra.common.NorraTraURLUtil;
import com.norratra.util.XBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends XBasePresenter {
	public HomeFragment mFragment;
	public MainActivity mAct;
	private ArrayList<View> views;
	private List<Car> cars;
	private List<Ad> adPath;
	
	public HomePresenter(MainActivity mAct, HomeFragment mFragment) {
		super(mAct, mFragment);
		this.mAct = mAct;
		this.mFragment = mFragment;
	}
	
	@Override
	public void treatClickEvent(int id) {
		switch (id) {
		case R.id.tv_location:
			jump(new Intent(mAct, LocationActivity.class));
			break;
		case R.id.ll_buy:
			Intent intent = new Intent(mAct, CarBrandActivity.class);
			intent.putExtra("type", 1);
			jump(intent);
			break;
		case R.id.ll_sell:
			// A null or empty phone counts as not logged in.
			if (mApp.getSavedUser().phone != null && !"".equals(mApp.getSavedUser().phone)) {
				jump(new Intent(mAct, CarSellSelectActivity.class));
			}else{
				jump(new Intent(mAct, LoginActivity.class));
			}
			break;
		case R.id.ll_evaluation:
			jump(new Intent(mAct, CarValuationActivity.class));
			break;
		case R.id.rl_big:
			// These clicks do nothing until exactly three featured cars have arrived; each slot
			// then opens the car at its own index.
			if(cars != null && cars.size()==3){
			Intent detailIntent = new Intent(mAct, CarDetailActivity.class);
			detailIntent.putExtra(Constants.CAR, cars.get(0));
			jump(detailIntent);}
			break;
		case R.id.rl_small_top:
			if(cars != null && cars.size()==3){
				Intent detailIntent = new Intent(mAct, CarDetailActivity.class);
				detailIntent.putExtra(Constants.CAR, cars.get(1));
				jump(detailIntent);}
			break;
		case R.id.rl_small_bottom:
			if(cars != null && cars.size()==3){
				Intent detailIntent = new Intent(mAct, CarDetailActivity.class);
				detailIntent.putExtra(Constants.CAR, cars.get(2));
				jump(detailIntent);}
			break;
		}
	}
	

	public void initData(LayoutInflater inflater) {
		changeLocation();
		getAdvertising();
		getHalf();
		// The pager is set up after the requests are sent, so pages built before the ad answer
		// arrives show no ad image.
		initPage(inflater);
	}
	
	
	public void changeLocation() {
		mFragment.setLocation(mApp.getCityName());
	}

	private void getHalf() {
		initParams();
		sendRequest(NorraTraURLUtil.REQ_ID_HALF_CAR_LIST, mParams);
	}


	@Override
	public void onSuccess(Object paserObject, int requestMethodId) {
		// Failed answers are ignored here, with no message.
		if (isFailure(paserObject))
			;
		else {
			super.onSuccess(paserObject, requestMethodId);
			switch (requestMethodId) {
			case NorraTraURLUtil.REQ_ID_GET_AD:
				adPath = (List<Ad>) paserObject;
				break;
			case NorraTraURLUtil.REQ_ID_HALF_CAR_LIST:
				cars = (List<Car>) paserObject;
				// Any other count leaves the featured slots untouched, although cars still holds
				// the list.
				if (cars.size()==3) {
					mFragment.setHalfBig(cars.get(0));
					mFragment.setHalfSmallTop(cars.get(1));
					mFragment.setHalfSmallBottom(cars.get(2));
				}
				break;
			}
		}
	}

	private void getAdvertising() {
		initParams();
		sendRequest(NorraTraURLUtil.REQ_ID_GET_AD, mParams);
	}

	private void initPage(LayoutInflater inflater) {
		views = new ArrayList<View>();
		views.add(inflater.inflate(R.layout.item_advertising, null));
		views.add(inflater.inflate(R.layout.item_advertising, null));
		views.add(inflater.inflate(R.layout.item_advertising, null));
		views.add(inflater.inflate(R.layout.item_advertising, null));
		views.add(inflater.inflate(R.layout.item_advertising, null));
		mFragment.setAdapter(new AdvertisingPagerAdapter());
		// Clears any pending turn, so a second initData call does not start a second timer loop.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 4000);
	}
	
	public void initPageView(View parentView, int position) {
		ImageView iv_advertising = (ImageView) parentView
				.findViewById(R.id.iv_advertising);
		// With no ads stored, the image view is left as it was inflated.
		if (adPath != null && adPath.size() > 0)
			loadNetImage(mAct, iv_advertising, adPath.get(position % adPath.size()).ad, 0);
	}
	

	/**
	 * Each message turns the pager and posts the next one, so after initPage's first post this
	 * repeats every 4000 ms.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			mFragment.turnAdvertising();
			handler.sendEmptyMessageDelayed(0, 4000);
		};
	};

	public class AdvertisingPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// A fixed 500 positions over the five reused views lets the pager look as if it
			// cycles.
			return 500;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view for position mod 5, the same one instantiateItem added.
			container.removeView(views.get(position % views.size()));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = views.get(position % views.size());
			container.addView(v, 0);
			// The view uses position % 5 and the ad position % the number of ads. For example, with
			// three ads position 7 uses view 2 and ad 1.
			initPageView(v, position);
			return v;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
