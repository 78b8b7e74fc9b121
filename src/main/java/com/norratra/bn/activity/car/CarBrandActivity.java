/*
 * Brand selection screen: it shows a list, takes two integer options from the launching intent and
 * passes them to CarBrandPresenter, which fetches the brands and supplies the adapter. Item clicks
 * and the back button go to the click handlers of the base class.
 */
package com.norratra.bn.activity.car;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.car.CarBrandPresenter;
import com.norratra.common.Constants;

/**
 * 品牌选择
 * 
 *
 */
public class CarBrandActivity extends BaseActivity {

	private ListView lv_brand;

	@Override
	public void initListener() {
		setOnItemClick(lv_brand);
		setOnClick(R.id.iv_left);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_car_brand);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.brand_select);
		lv_brand = (ListView) findViewById(R.id.lv_brand);
	}

	public void setAdapter(ListAdapter adapter) {
		lv_brand.setAdapter(adapter);
	}

	@Override
	public void initPresenter() {
		mPresenter = new CarBrandPresenter(this);
	}

	@Override
	public void initData() {
		// Both extras default to 0 when the intent does not carry them.
		int type = getIntent().getIntExtra("type", 0);
		// The brand get type is given to the presenter before getBrand starts the fetch, while
		// type is set after the call.
		int brand_get_type = getIntent().getIntExtra(Constants.BRAND_GET_TYPE, 0);
		((CarBrandPresenter) mPresenter).setBrandGetType(brand_get_type);
		((CarBrandPresenter) mPresenter).getBrand();
		((CarBrandPresenter) mPresenter).setType(type);
	}
}
