/*
 * Home screen with an advertising pager, the current location and three featured cars: one large
 * slot and two small ones. initPresenter must run before initView, because initView passes the
 * inflater to HomePresenter.initData. The presenter then pushes results back through setAdapter,
 * setLocation and the setHalf methods, and advances the ads through turnAdvertising. onResume asks
 * the presenter to refresh the location. onPause removes pending messages with what 0 from the
 * presenter's handler.
 */
package com.norratra.bn.fragment.home;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.cl.base.BaseFragment;
import com.cl.base.BasePresenter;
import com.norratra.R;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.entity.car.Car;
import com.norratra.bn.presenter.main.HomePresenter;
import com.norratra.view.MyViewPager;

public class HomeFragment extends BaseFragment {

	private TextView tv_location, tv_pay_half_big_name,
			tv_pay_half_big_price, tv_pay_half_small_top_name,
			tv_pay_half_small_top_price, tv_pay_half_small_bottom_name,
			tv_pay_half_small_bottom_price;
	private ImageView iv_pay_half_big, iv_pay_half_small_top,
			iv_pay_half_small_bottom;
	private MyViewPager vp_advertising;
	public MainActivity mAct;
	
	@Override
	public BasePresenter initPresenter(BaseActivity act) {
		// The cast assumes the host is a MainActivity; any other BaseActivity throws
		// ClassCastException here.
		mAct = (MainActivity) act;
		mPresenter = new HomePresenter(mAct, this);
		return mPresenter;
	}

	@Override
	public View initView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.fragment_home, null);
		
		setOnClick(v, R.id.ll_sell);
		setOnClick(v, R.id.ll_buy);
		setOnClick(v, R.id.ll_evaluation);
		setOnClick(v, R.id.rl_big);
		setOnClick(v, R.id.rl_small_top);
		setOnClick(v, R.id.rl_small_bottom);
		
		vp_advertising = (MyViewPager) v.findViewById(R.id.vp_advertising);
		// setOnClick returns the view it found, so one call both registers the click and supplies
		// the location TextView.
		tv_location = (TextView) setOnClick(v, R.id.tv_location);
		iv_pay_half_big = (ImageView) v.findViewById(R.id.iv_pay_half_big);
		iv_pay_half_small_top = (ImageView) v.findViewById(R.id.iv_pay_half_small_top);
		iv_pay_half_small_bottom = (ImageView) v.findViewById(R.id.iv_pay_half_small_bottom);
		tv_pay_half_big_name = (TextView) v.findViewById(R.id.tv_pay_half_big_name);
		tv_pay_half_big_price = (TextView) v.findViewById(R.id.tv_pay_half_big_price);
		tv_pay_half_small_top_name = (TextView) v.findViewById(R.id.tv_pay_half_small_top_name);
		tv_pay_half_small_top_price = (TextView) v.findViewById(R.id.tv_pay_half_small_top_price);
		tv_pay_half_small_bottom_name = (TextView) v.findViewById(R.id.tv_pay_half_small_bottom_name);
		tv_pay_half_small_bottom_price = (TextView) v.findViewById(R.id.tv_pay_half_small_bottom_price);
		

        MyViewPager.ViewPagerScroller scroller = new MyViewPager.ViewPagerScroller(mAct);  
        scroller.initViewPagerScroll(vp_advertising);
        vp_advertising.setNoScroll(true);
        
        ((HomePresenter)mPresenter).initData(inflater);
		
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		((HomePresenter)mPresenter).changeLocation();
	}

	public void setLocation(String locate) {
		tv_location.setText(locate);
	}

	public void setHalfBig(Car car) {
		// Only the first entry of a ##-joined list is loaded, appended to the image base path; for
		// example, "a.jpg##b.jpg" loads a.jpg. When car_img is null, no load is started and only
		// the two texts change.
		if(car.car_img!=null){
			String[] imglist = car.car_img.split("##");
			if(imglist.length>0){
				mPresenter.loadNetImage(mAct, iv_pay_half_big, 
						"http://cars.example/images/"+imglist[0], R.drawable.default_car);
			}
		}
		tv_pay_half_big_name.setText(car.car_type);
		// The unit 万元 is appended to the raw price text, so a car_price of "12.5" displays as
		// 12.5万元.
		tv_pay_half_big_price.setText(car.car_price+"万元");
	}
	
	/**
	 * Same steps as setHalfBig, applied to the upper small slot.
	 */
	public void setHalfSmallTop(Car car) {
		if(car.car_img!=null){
			String[] imglist = car.car_img.split("##");
			if(imglist.length>0){
				mPresenter.loadNetImage(mAct, iv_pay_half_small_top, 
						"http://cars.example/images/"+imglist[0], R.drawable.default_car);
			}
		}
		tv_pay_half_small_top_name.setText(car.car_type);
		tv_pay_half_small_top_price.setText(car.car_price+"万元");
	}

	/**
	 * Same steps as setHalfBig, applied to the lower small slot.
	 */
	public void setHalfSmallBottom(Car car) {
		if(car.car_img!=null){
			String[] imglist = car.car_img.split("##");
			if(imglist.length>0){
				mPresenter.loadNetImage(mAct, iv_pay_half_small_bottom, 
						"http://cars.example/images/"+imglist[0], R.drawable.default_car);
			}
		}
		tv_pay_half_small_bottom_name.setText(car.car_type);
		tv_pay_half_small_bottom_price.setText(car.car_price+"万元");
	}

	public void setAdapter(PagerAdapter pagerAdapter) {
		vp_advertising.setAdapter(pagerAdapter);
	}

	public void turnAdvertising() {
		// Moves the pager one page forward. ViewPager clamps an index past the last page, so the
		// adapter's count decides how far repeated calls can go.
		vp_advertising.setCurrentItem(vp_advertising.getCurrentItem() + 1);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		((HomePresenter)mPresenter).handler.removeMessages(0);
	}
}
