/*
 * A login form that returns the account and password text as typed, with LoginPresenter created in
 * initPresenter. The login button view that setOnClick returns is kept so setLoginButtonEnabled
 * can toggle it. The forget and register links are registered alongside it.
 */
package com.norratra.bn.activity.other;

import android.view.View;
import android.widget.EditText;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.other.LoginPresenter;

public class LoginActivity extends BaseActivity {
	private View bt_login;
	private EditText et_account,et_pass;

	@Override
	public void initView() {
		setContentView(R.layout.activity_login);
		
		et_account = (EditText)findViewById(R.id.et_account);
		et_pass = (EditText)findViewById(R.id.et_pass);
	}

	@Override
	public void initListener() {
		bt_login = setOnClick(R.id.bt_login);
		setOnClick(R.id.tv_forget);
		setOnClick(R.id.tv_register);
	}

	@Override
	public void initPresenter() {
		mPresenter = new LoginPresenter(this);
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
	 * Needs initListener to have run, since bt_login is only assigned there.
	 */
	public void setLoginButtonEnabled(boolean enable){
		bt_login.setEnabled(enable);
	}
}
