/*
 * Handles a reset-password screen. On confirm it compares the two password entries and, only if
 * they are equal, posts the phone and new password as a JSON User under the data key with request
 * id REQ_ID_FORGET_PASS. onSuccess shows a failure toast when isFailure flags the response,
 * otherwise a success toast and closes the screen.
 */
package com.norratra.bn.presenter.other;

import com.alibaba.fastjson.JSON;
import com.norratra.R;
import com.norratra.bn.activity.other.ForgetActivity;
import com.norratra.bn.entity.user.User;
import com.norratra.common.NorraTraURLUtil;
import com.norratra.util.XBasePresenter;

public class ForgetPresenter extends XBasePresenter {
	
	ForgetActivity mAct;
	
	public ForgetPresenter(ForgetActivity activity) {
		super(activity);
		mAct = activity;
	}
	
	@Override
	public void treatClickEvent(int id) {
		super.treatClickEvent(id);
		switch (id) {
		case R.id.bt_confirm:
			String pass = mAct.getPass();
			String passAgain = mAct.getPassAgain();
			// equals is called on the first entry, so getPass must not return null.
			if(pass.equals(passAgain)){
				editPass();
			}else{
				showToast("密码不一致");
			}
			break;
		case R.id.iv_left:
			mAct.finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onSuccess(Object paserObject, int requestMethodId) {
		if(isFailure(paserObject)){
			showToast("修改失败");
		}else{
			// The base onSuccess runs only for results that isFailure does not flag.
			super.onSuccess(paserObject, requestMethodId);
			switch (requestMethodId) {
				case NorraTraURLUtil.REQ_ID_FORGET_PASS:
					showToast("修改成功");
					mAct.finish();
					break;
	
				default:
					break;
			}
		}
	}
	
	private void editPass(){
		initParams();
		mParams.put("data", JSON.toJSONString(new User(mAct.getPhone(), mAct.getPass())));
		sendRequest(NorraTraURLUtil.REQ_ID_FORGET_PASS, mParams);
	}

}
