/*
 * Registers a new account. A confirm click reads the phone, password and confirmation from the
 * activity and, only when the two passwords are equal, posts the phone and password as a JSON User
 * under the data key with REQ_ID_REGISTER. onSuccess shows a failure toast when isFailure flags
 * the response, otherwise a success toast and closes the screen.
 */
package com.norratra.bn.presenter.other;

import com.alibaba.fastjson.JSON;
import com.norratra.R;
import com.norratra.bn.activity.other.RegisterActivity;
import com.norratra.bn.entity.user.User;
import com.norratra.common.NorraTraURLUtil;
import com.norratra.util.XBasePresenter;

public class RegisterPresenter extends XBasePresenter {
	
	RegisterActivity mAct;
	
	public RegisterPresenter(RegisterActivity activity) {
		super(activity);
		mAct = activity;
	}
	
	@Override
	public void onSuccess(Object paserObject, int requestMethodId) {
		if(isFailure(paserObject)){
			showToast("注册失败");
		}else{
			switch (requestMethodId) {
				case NorraTraURLUtil.REQ_ID_REGISTER:
					showToast("注册成功");
					mAct.finish();
					break;
				default:
					break;
			}
		}
	}
	
	private void register(String phone, String pwd){
		initParams();
		mParams.put("data", JSON.toJSONString(new User(phone,pwd)));
		sendRequest(NorraTraURLUtil.REQ_ID_REGISTER, mParams);
	}
	
	@Override
	public void treatClickEvent(int viewId) {
		super.treatClickEvent(viewId);
		switch (viewId) {
		case R.id.bt_confirm:
			String phone = mAct.getAccount();
			String password = mAct.getPassword();
			String confirm_pass = mAct.getConfirmPassword();
			// password must not be null, since equals is called on it.
			if(password.equals(confirm_pass)){
				register(phone, password);
			}else{
				showToast("密码不一致,请重新输入");
			}
			break;
		default:
			break;
		}
	}

}
