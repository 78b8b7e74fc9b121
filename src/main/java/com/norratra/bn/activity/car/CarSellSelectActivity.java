/*
 * Sell-car choice screen: a radio group switches between two sell modes, and each switch relabels
 * the confirm button, swaps the background image, rewrites three lines of text and tells
 * CarSellSelectPresenter which mode is chosen. Confirm and back clicks go to the base class click
 * handling.
 */
package com.norratra.bn.activity.car;

import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.car.CarSellSelectPresenter;

/**
 * 我要卖车选择 页面
 * 
 * 
 */
public class CarSellSelectActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	private Button bt_confirm;
	private RadioGroup rg_car_sell;
	private RelativeLayout rl_car_sell;
	private TextView tv_top;
	private TextView tv_center;
	private TextView tv_bottom;

	@Override
	public void initView() {
		setContentView(R.layout.activity_car_sell_select);

		((TextView) findViewById(R.id.tv_title)).setText("我要卖车");

		rg_car_sell = (RadioGroup) findViewById(R.id.rg_car_sell);
		rl_car_sell = (RelativeLayout) findViewById(R.id.rl_car_sell);
		tv_top = (TextView) findViewById(R.id.tv_top);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_bottom = (TextView) findViewById(R.id.tv_bottom);
	}

	@Override
	public void initListener() {
		// setOnClick returns the registered view, which is kept so the radio handler can relabel
		// the button.
		bt_confirm = (Button) setOnClick(R.id.bt_confirm);
		setOnClick(R.id.iv_left);
		// No mode is set on the presenter until the user changes the checked button.
		rg_car_sell.setOnCheckedChangeListener(this);
	}

	@Override
	public void initPresenter() {
		mPresenter = new CarSellSelectPresenter(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_help:
			bt_confirm.setText("我要专业帮卖");
			rl_car_sell.setBackgroundResource(R.drawable.help_sell);
			((CarSellSelectPresenter) mPresenter).setSellType(CarSellSelectPresenter.HELP);
			tv_top.setText("我们提供摄影棚帮您进行专业爱车拍摄");
			tv_center.setText("拍摄后工作人员会帮您进行发布");
			tv_bottom.setText("助您在馒头好车平台上卖车无忧");

			break;

		// The fast mode has no third line, so the bottom text is cleared to keep the help text
		// from staying on screen.
		case R.id.rb_fast:
			bt_confirm.setText("我要便捷卖车");
			rl_car_sell.setBackgroundResource(R.drawable.fast_sell);
			((CarSellSelectPresenter) mPresenter).setSellType(CarSellSelectPresenter.FAST);
			tv_top.setText("使用我们的APP随时随地发布爱车出售信息");
			tv_center.setText("便捷方便，高效快速");
			tv_bottom.setText("");
			break;

		// Any other id leaves the labels and the presenter's sell type as they were.
		default:
			break;
		}

	}
}
