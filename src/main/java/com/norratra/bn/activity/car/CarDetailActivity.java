/*
 * Car detail screen: it reads a Car from the launching intent, gives it to CarDetailPresenter for
 * the image pager, and fills the text fields straight from the car's fields, adding Chinese unit
 * suffixes. The presenter's pager adapter reaches the custom ViewPager through setAdapter. The
 * back, add-to-collection and phone-call views are registered for clicks.
 */
package com.norratra.bn.activity.car;

import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.cl.util.date.CLTime;
import com.norratra.R;
import com.norratra.bn.entity.car.Car;
import com.norratra.bn.presenter.car.CarDetailPresenter;
import com.norratra.common.Constants;
import com.norratra.view.MyViewPager;

/**
 * 车辆详情
 * 
 *
 */
public class CarDetailActivity extends BaseActivity {

	private TextView tv_location;
	private TextView tv_name;
	private TextView tv_price;
	private TextView tv_car_keep;
	private TextView tv_car_km;
	private TextView tv_car_use;
	private TextView tv_car_time;
	private TextView tv_car_create_time;

	@Override
	public void initView() {
		setContentView(R.layout.activity_car_detail);

		((TextView) findViewById(R.id.tv_title)).setText("车辆详情");

		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_car_km = (TextView) findViewById(R.id.tv_car_km);
		tv_car_time = (TextView) findViewById(R.id.tv_car_time);
		tv_car_create_time = (TextView) findViewById(R.id.tv_car_create_time);
		tv_car_use = (TextView) findViewById(R.id.tv_car_use);
		tv_car_keep = (TextView) findViewById(R.id.tv_car_keep);
		vp_car_img = (MyViewPager) findViewById(R.id.vp_car_img);

		// Applies the custom scroller to the pager as soon as the pager is found, before any
		// adapter is set.
		MyViewPager.ViewPagerScroller scroller = new MyViewPager.ViewPagerScroller(this);
		scroller.initViewPagerScroll(vp_car_img);

	}

	private MyViewPager vp_car_img;

	@Override
	public void initListener() {
		setOnClick(R.id.iv_left);
		setOnClick(R.id.ll_add_collection);
		setOnClick(R.id.ll_phone_call);
	}

	@Override
	public void initPresenter() {
		mPresenter = new CarDetailPresenter(this);
	}

	@Override
	public void initData() {
		// The intent must carry a Car under Constants.CAR; without it car is null and the field
		// reads below throw.
		Car car = (Car) getIntent().getSerializableExtra(Constants.CAR);

		((CarDetailPresenter) mPresenter).initData(car);

		tv_location.setText(car.city);
		tv_name.setText(car.car_type);
		tv_car_keep.setText(car.keep);
		// Units are added as text, so a km of 3 is shown as "3万公里" and a price of 12 as "12万元".
		tv_car_km.setText(car.km + "万公里");
		tv_car_use.setText(car.use);
		tv_price.setText(car.car_price + "万元");
		// updated is read as a Unix timestamp and shown as a Chinese year-month-day date.
		tv_car_create_time.setText(CLTime.unUnixTimes(car.updated, CLTime.CN_YMD));
		tv_car_time.setText(car.card_time + "上牌");
	}

	public void setAdapter(CarDetailPresenter.CarDetailPagerAdapter carDetailPagerAdapter) {
		vp_car_img.setAdapter(carDetailPagerAdapter);
	}
}
