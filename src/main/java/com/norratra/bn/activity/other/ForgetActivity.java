/*
 * A form of a phone field and two password fields whose text is returned unchanged through the
 * getters, with ForgetPresenter created in initPresenter. Only the back icon and the confirm
 * button are registered through setOnClick. Nothing is loaded on start.
 */
package com.norratra.bn.activity.other;

import android.widget.EditText;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.other.ForgetPresenter;

public class ForgetActivity extends BaseActivity {
	private EditText et_phone,et_pass_again,et_pass;
	@Override
	public void initView() {
		setContentView(R.layout.activity_forget);
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("忘记密码");
		et_phone = (EditText)findViewById(R.id.et_phone);
		et_pass = (EditText)findViewById(R.id.et_pass);
		et_pass_again = (EditText)findViewById(R.id.et_pass_again);
	}

	/**
	 * Nothing to load, so the form opens with whatever the layout puts in the fields.
	 */
	@Override
	public void initData() {
		
	}

	@Override
	public void initListener() {
		setOnClick(R.id.iv_left);
		setOnClick(R.id.bt_confirm);
	}

	@Override
	public void initPresenter() {
		mPresenter = new ForgetPresenter(this);
	}
	public String getPhone(){
		return et_phone.getText().toString();
	}
	
	public String getPassAgain(){
		return et_pass_again.getText().toString();
	}
	public String getPass(){
		return et_pass.getText().toString();
	}
}
