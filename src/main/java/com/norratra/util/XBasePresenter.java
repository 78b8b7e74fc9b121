/*
 * Base presenter for the app's screens: it keeps the app object, treats String results as
 * failures, loads images with Glide and swaps fragments.
 */
package com.norratra.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cl.base.BaseActivity;
import com.cl.base.BaseFragment;
import com.cl.base.BasePresenter;
import com.norratra.R;
import com.norratra.app.NorraTraApp;

public abstract class XBasePresenter extends BasePresenter {
	public NorraTraApp mApp;
	
	public XBasePresenter(BaseActivity act) {
		super(act);
		// The cast needs mAct.mApp to be a NorraTraApp; otherwise construction throws
		// ClassCastException.
		mApp = (NorraTraApp)mAct.mApp;
	}

	public XBasePresenter(BaseActivity act, BaseFragment baseF) {
		super(act, baseF);
		mApp = (NorraTraApp)mAct.mApp;
	}

	/**
	 * This works because the parser returns a String for fail statuses and unparsed replies, and
	 * typed objects or lists otherwise.
	 */
	public boolean isFailure(Object result) {
		return result instanceof String;
	}
	
	@Override
	public void loadLocalImage(Context act, ImageView imageView,
			String localPath, int waitingBitmap) {
		Glide.with(act).load("file://"+localPath).centerCrop().placeholder(waitingBitmap).into(imageView);
	}
	
	@Override
	public void loadNetImage(Context act, ImageView imageView, String url,
			int waitingBitmap) {
		Glide.with(act).load(url).centerCrop().placeholder(waitingBitmap).into(imageView);
	}
	
	public void replaceContent(Fragment f,int id,int direction){
		FragmentTransaction fragmentTransaction = mAct.getSupportFragmentManager().beginTransaction();
		// Any direction other than 0 or 1 replaces the fragment without animation.
		if(direction==0)//跳转到下一页
			fragmentTransaction.setCustomAnimations(R.anim.umeng_fb_slide_in_from_right, R.anim.umeng_fb_slide_out_from_left);
		else if(direction==1)//返回上一页
			fragmentTransaction.setCustomAnimations(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
		
		fragmentTransaction.replace(id, f );
		fragmentTransaction.addToBackStack(null);
		// addToBackStack lets Back undo the swap. commitAllowingStateLoss avoids an exception
		// after state is saved, though the change can then be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}
}
