/*
 * Appointment form for the professional selling service: it collects a name, phone number, car
 * type and service date, and exposes them through getters. Clicks on the car type and service time
 * rows reach the base class handler, and for the date row the code then calls showDateDialog.
 * setCarType and the date text views are bound in initListener, so that method must run before
 * they are used.
 */
package com.norratra.bn.activity.car;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.cl.util.date.CLDatePickerDialog;
import com.cl.util.date.CLTime;
import com.norratra.R;
import com.norratra.bn.presenter.car.HelpSellCarPresenter;

/**
 * 专业帮卖预约
 * 
 * 
 */
public class HelpSellCarActivity extends BaseActivity {

	private Button bt_confirm;

	private TextView tv_car_type;
	private TextView tv_service_time;
	private EditText et_phone;
	private EditText et_name;

	@Override
	public void initView() {
		setContentView(R.layout.activity_help_sell_car);

		((TextView) findViewById(R.id.tv_title)).setText("专业帮卖预约");

		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
	}

	@Override
	public void initListener() {

		setOnClick(R.id.iv_left);

		setOnClick(R.id.ll_car_type);

		setOnClick(R.id.ll_service_time);

		bt_confirm = (Button) setOnClick(R.id.bt_confirm);
		bt_confirm.setText("提交预约");

		// The views are taken from setOnClick, so tapping the text itself also reaches the click
		// handler.
		tv_car_type = (TextView) setOnClick(R.id.tv_car_type);
		tv_service_time = (TextView) setOnClick(R.id.tv_service_time);
	}

	@Override
	public void initPresenter() {
		mPresenter = new HelpSellCarPresenter(this);
	}

	@Override
	public void initData() {
	}

	/**
	 * Only the service time row is handled; an empty field is first filled with today's date in
	 * US_YMD format, and the date picker is then given that text view.
	 */
	public void showDateDialog(int id) {
		switch (id) {
		case R.id.ll_service_time:
			if (tv_service_time.getText().length() == 0)
				tv_service_time.setText(CLTime.getTime(CLTime.US_YMD));
			CLDatePickerDialog.createDatePickerDialog(this, tv_service_time);
			break;

		default:
			break;
		}
	}

	public void setCarType(String brand) {
		tv_car_type.setText(brand);
	}

	/**
	 * Returns the text exactly as shown, so the result is empty if no date has been set yet.
	 */
	public String getServiceTime() {
		return tv_service_time.getText().toString();
	}

	public String getPhone() {
		return et_phone.getText().toString();
	}

	public String getName() {
		return et_name.getText().toString();
	}

}
