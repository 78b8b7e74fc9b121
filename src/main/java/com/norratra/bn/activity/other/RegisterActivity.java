/*
 * A registration form that returns the account, password and confirmation text as typed, with
 * RegisterPresenter created in initPresenter. Only the confirm button is registered for clicks,
 * and nothing is loaded on start.
 */
package com.norratra.bn.activity.other;

import android.widget.EditText;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.other.RegisterPresenter;

public class RegisterActivity extends BaseActivity {
	private EditText et_account,et_pass,et_confirm_pass;

	@Override
	public void initView() {
		setContentView(R.layout.activity_register);
		
		et_account = (EditText)findViewById(R.id.et_account);
		et_pass = (EditText)findViewById(R.id.et_pass);
		et_confirm_pass = (EditText)findViewById(R.id.et_confirm_pass);
	}

	@Override
	public void initListener() {
		setOnClick(R.id.bt_confirm);
	}

	@Override
	public void initPresenter() {
		mPresenter = new RegisterPresenter(this);
	}

	@Override
	public void initData() {
		
	}
	public String getAccount(){
		return et_account.getText().toString();
	}
	public String getPassword(){
		return et_pass.getText().toString();
	}
	/**
	 * Returned as typed; this class does not compare it with getPassword.
	 */
	public String getConfirmPassword(){
		return et_confirm_pass.getText().toString();
	}
	
}
