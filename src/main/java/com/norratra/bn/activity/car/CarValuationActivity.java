/*
 * Valuation screen with a title, a back button and a CarValuationPresenter; initData loads nothing
 * here.
 */
package com.norratra.bn.activity.car;

import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.car.CarValuationPresenter;

/**
 * 车辆估价
 * 
 *
 */
public class CarValuationActivity extends BaseActivity {

	@Override
	public void initView() {
		setContentView(R.layout.activity_car_valuation);

		((TextView) findViewById(R.id.tv_title)).setText("车辆估价");
	}

	@Override
	public void initListener() {
		setOnClick(R.id.iv_left);
	}

	@Override
	public void initPresenter() {
		mPresenter = new CarValuationPresenter(this);
	}

	@Override
	public void initData() {
	}
}
