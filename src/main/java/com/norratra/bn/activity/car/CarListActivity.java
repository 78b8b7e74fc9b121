/*
 * Car list screen: it sets the title, reads a brand id from the intent and asks CarListPresenter
 * to load the cars, which it shows through setAdapter. Item clicks and the back button go to the
 * base class handlers.
 */
package com.norratra.bn.activity.car;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.car.CarListPresenter;

/**
 * 车辆列表
 * 
 *
 */
public class CarListActivity extends BaseActivity {

	private ListView lv_car;
	private TextView tv_title;

	@Override
	public void initView() {
		setContentView(R.layout.activity_car_list);

		tv_title = (TextView) findViewById(R.id.tv_title);

		lv_car = (ListView) findViewById(R.id.lv_car);
	}

	@Override
	public void initListener() {
		setOnItemClick(lv_car);
		setOnClick(R.id.iv_left);
	}

	@Override
	public void initPresenter() {
		mPresenter = new CarListPresenter(this);
	}

	public void setAdapter(ListAdapter adapter) {
		lv_car.setAdapter(adapter);
	}

	@Override
	public void initData() {
		tv_title.setText("车辆列表");
		// getStringExtra returns null when the intent carries no "bid", and that null is passed on
		// to getCarList as it is.
		String bid = getIntent().getStringExtra("bid");

		((CarListPresenter) mPresenter).initData();
		((CarListPresenter) mPresenter).getCarList(bid);
	}

}
