/*
 * Lists cities in lv_city using the adapter that LocationPresenter supplies through setAdapter
 * once initData asks it to load. Row taps go through setOnItemClick and the back icon through
 * setOnClick.
 */
package com.norratra.bn.activity.other;

import android.widget.ListView;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.other.LocationPresenter;

public class LocationActivity extends BaseActivity {
	private ListView lv_city;
	@Override
	public void initView() {
		setContentView(R.layout.activity_location);
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("选择城市");
		lv_city = (ListView)findViewById(R.id.lv_city);
	}

	@Override
	public void initListener() {
		setOnClick(R.id.iv_left);
		// lv_city must already have been found in initView before this runs.
		setOnItemClick(lv_city);
	}

	@Override
	public void initPresenter() {
		mPresenter = new LocationPresenter(this);
	}

	@Override
	public void initData() {
		((LocationPresenter)mPresenter).initData();
	}
	public void setAdapter(LocationPresenter.CityAdapter adapter){
		lv_city.setAdapter(adapter);
	}
}
