/*
 * Reuses the activity_forget layout under a different title, so the same et_phone, et_pass and
 * et_pass_again fields are read here and returned as raw text. PasswordEditPresenter is created in
 * initPresenter, and nothing is loaded on start.
 */
package com.norratra.bn.activity.other;

import android.widget.EditText;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.other.PasswordEditPresenter;

public class PasswordEditActivity extends BaseActivity {
	private EditText et_phone,et_pass_again,et_pass;
	@Override
	public void initView() {
		// Any change to the field ids in activity_forget affects both this screen and
		// ForgetActivity.
		setContentView(R.layout.activity_forget);
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("修改密码");
		et_phone = (EditText)findViewById(R.id.et_phone);
		et_pass = (EditText)findViewById(R.id.et_pass);
		et_pass_again = (EditText)findViewById(R.id.et_pass_again);
	}

	@Override
	public void initPresenter() {
		mPresenter = new PasswordEditPresenter(this);
	}

	@Override
	public void initListener() {
		setOnClick(R.id.iv_left);
		setOnClick(R.id.bt_confirm);
	}

	@Override
	public void initData() {
		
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
