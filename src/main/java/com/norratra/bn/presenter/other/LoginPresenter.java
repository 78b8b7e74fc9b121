/*
 * Handles the login screen and its links to the forgot-password and register screens. A login
 * click disables the button, copies account and password from the activity into fields and posts
 * them as a JSON User. Both onSuccess and onFailure re-enable the button, so it stays off only
 * while a request is pending. On a successful login, the password typed at click time is set on
 * the returned User before it is saved and MainActivity opens.
 */
package com.norratra.bn.presenter.other;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cl.network.HttpException;
import com.norratra.R;
import com.norratra.bn.activity.other.ForgetActivity;
import com.norratra.bn.activity.other.LoginActivity;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.activity.other.RegisterActivity;
import com.norratra.bn.entity.user.User;
import com.norratra.common.NorraTraURLUtil;
import com.norratra.util.XBasePresenter;

public class LoginPresenter extends XBasePresenter{
	
	private LoginActivity mAct;
	private String account;
	private String pass;
	
	public LoginPresenter(LoginActivity activity) {
		super(activity);
		this.mAct = activity;
	}
	
	@Override
	public void onFailure(HttpException e, int requestMethodId) {
		mAct.setLoginButtonEnabled(true);
	}

	@Override
	public void onSuccess(Object paserObject, int requestId) {
		mAct.setLoginButtonEnabled(true);
		if(isFailure(paserObject)){
			// On failure the parsed object itself is shown as the toast text, so a failure result
			// must be a String.
			showToast((String) paserObject);
		}else{
			switch (requestId) {
			case NorraTraURLUtil.REQ_ID_LOGIN:
				User user = (User)paserObject;
				// The returned User gets the password that login() sent, read from the field set
				// in the click handler.
				user.pwd = pass;
				mApp.saveUser(user);
				jump(new Intent(mAct,MainActivity.class));
				break;
	
			default:
				break;
			}
		}
	}
	
	public void login(){
		initParams();
		mParams.put("data", JSON.toJSONString(new User(account, pass)));
		sendRequest(NorraTraURLUtil.REQ_ID_LOGIN, mParams);
	}
	
	@Override
	public void treatClickEvent(int viewId) {
		super.treatClickEvent(viewId);
		switch (viewId) {
		case R.id.bt_login:
			mAct.setLoginButtonEnabled(false);
			account = mAct.getAccount();
			pass = mAct.getPassword();
			login();
			break;
		case R.id.tv_forget:
			jump(new Intent(mAct, ForgetActivity.class));
			break;
		case R.id.tv_register:
			jump(new Intent(mAct, RegisterActivity.class));
			break;
		default:
			break;
		}
	}
}
