/*
 * Base presenter that holds the screen's activity, and optionally its fragment, and offers empty
 * hooks for clicks, list items, HTTP results and activity results that subclasses override. It
 * also has helpers for toasts, the keyboard, intent extras and navigation. For sendRequest, the
 * method id selects the URL and GET or POST from the URL manager and a tracked RequestHandler from
 * the handler manager, and the shared HttpManager sends it asynchronously only while the network
 * is up. Results return on the main thread through the BaseHttpResponse methods implemented here.
 */
package com.cl.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.cl.network.BaseHttpResponse;
import com.cl.network.HttpException;
import com.cl.network.HttpManager;
import com.cl.network.HttpManager.SubmitType;
import com.cl.network.HttpParams;
import com.cl.network.HttpURLManager;
import com.cl.network.RequestHandler;
import com.cl.network.RequestHandlerManager;
import com.cl.util.DeviceManager;
import com.cl.util.ToastManager;

public class BasePresenter implements BaseHttpResponse {

	
	public BaseApplication mApp;
	public BaseActivity mAct;
	public BaseFragment mFragment;
	private HttpManager httpManager;
	public HttpParams mParams;
	
	public BasePresenter(BaseActivity act) {
		super();
		this.mAct = act;
		// mApp is read from the activity, so the activity must already have run initApplication;
		// BaseActivity's onCreate does that before initPresenter.
		this.mApp = mAct.mApp;
		this.httpManager = HttpManager.getInstance();
	}
	
	public BasePresenter(BaseActivity act, BaseFragment fragment) {
		super();
		this.mAct = act;
		this.mFragment = fragment;
		this.mApp = mAct.mApp;
		this.httpManager = HttpManager.getInstance();
	}

	/**
	 * 按钮事件统一处理回调
	 * 
	 * @param v
	 */
	public void treatClickEvent(View v) {
	}

	/**
	 * 按钮id事件统一处理回调
	 * 
	 * @param id
	 */
	public void treatClickEvent(int id) {

	}

	public void itemTreatClickEvent(AdapterView<?> parent, View v, int position) {
		
	}

	/**
	 * 显示Toast
	 * 
	 * @param information
	 */
	public void showToast(String information) {
		ToastManager.showSO(information);
	}

	public void showCenterToast(String information) {
		ToastManager.showSO(information, Gravity.CENTER);
	}

	public void loadLocalImage(Context ctx, ImageView imageview, String url,
			int defaultRes) {
		
	}

	public void loadNetImage(Context ctx, ImageView imageview, String url,
			int defaultRes) {
		
	}
	
	/**
	 * One HttpParams is reused per presenter: it is created once, then both text and file entries
	 * are emptied so values from the previous request do not carry into the next. Call it before
	 * filling mParams.
	 */
	public void initParams() {
		if(mParams == null){
			mParams = new HttpParams();
		}
		mParams.clearData();
		mParams.clearFile();
	}
	
	/**
	 * 发送请求
	 * 
	 * @param requestMethodId
	 */
	public void sendRequest(int requestMethodId, HttpParams params) {
		RequestHandler requsetHandler = RequestHandlerManager.getInstance()
				.getHandler(this, requestMethodId);
		String url = HttpURLManager.getInstance().getUrl(requestMethodId);
		// Ids above HttpURLManager.POST (10000) are sent as POST; every other id is sent as GET.
		if (HttpURLManager.getInstance().isPost(requestMethodId)) {
			sendRequstWithUrl(url, requsetHandler, params, SubmitType.POST);
		} else {
			sendRequstWithUrl(url, requsetHandler, params, SubmitType.GET);
		}
	}

	/**
	 * 发送请求
	 * 
	 * @param requestMethodId
	 */
	public void sendRequest(int requestMethodId,Object requestObj, HttpParams params) {
		RequestHandler requsetHandler = RequestHandlerManager.getInstance()
				.getHandler(this, requestMethodId,requestObj);
		String url = HttpURLManager.getInstance().getUrl(requestMethodId);
		if (HttpURLManager.getInstance().isPost(requestMethodId)) {
			sendRequstWithUrl(url, requsetHandler, params, SubmitType.POST);
		} else {
			sendRequstWithUrl(url, requsetHandler, params, SubmitType.GET);
		}
	}


	/**
	 * 发送url的请求
	 * 
	 * @param url
	 * @param requstHandler
	 * @param params
	 * @param submitType
	 */
	public void sendRequstWithUrl(String url,
			RequestHandler requstHandler, HttpParams params,
			SubmitType submitType) {
		// When offline nothing is sent and neither onSuccess nor onFailure follows; the user only
		// sees the no-network toast.
		if (DeviceManager.getNetWorkManager().isNetConnected()) {
			httpManager.asyncRequest(url, getTag(), params, requstHandler,
					submitType);
		} else {
			showToast(HttpManager.HTTP_STATE_NO_INTERNET);
		}

	}

	/**
	 * 返回网络请求标志
	 * 
	 * @return
	 */
	public String getTag() {
		// The tag passed to HttpManager is the app name, so requests from every presenter share
		// one tag.
		return DeviceManager.getAppInfoManager().getAppName();
	}

	/**
	 * 返回网络请求发送者
	 * 
	 * @return
	 */
	public String getWriter() {
		return DeviceManager.getAppInfoManager().getAppName();
	}

	/**
	 * 弹出输入法
	 */
	public void showKeyboard(EditText edittext) {
		edittext.requestFocus();
		InputMethodManager imm = (InputMethodManager) mAct
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 隐藏输入法
	 */
	public void hideKeyboard(EditText edittext) {
		InputMethodManager imm = (InputMethodManager) mAct
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
	}

	/**
	 * 获取数据
	 * 
	 * @param key
	 * @return
	 */
	public Object getIntentData(String key) {

		Intent intent = mAct.getIntent();
		Bundle extras = intent.getExtras();
		// Returns null both when the intent has no extras and when the key is absent.
		return extras != null ? extras.get(key) : null;
	}

	public Object getIntentData(String key, Object defaultValue) {
		Object object = getIntentData(key);
		return object != null ? object : defaultValue;
	}

	/**
	 * 跳转页面
	 * 
	 * @param intent
	 */
	public void jump(Intent intent) {
		mAct.startActivity(intent);
	}

	/**
	 * 跳转页面需要返回
	 * 
	 * @param intent
	 * @param requestCode
	 */
	public void jumpForResult(Intent intent, int requestCode) {
		if (intent != null) {
			// Starting from the fragment sends the result to the fragment's onActivityResult,
			// which passes it to its presenter; otherwise the activity handles the result. A null
			// intent is ignored.
			if (mFragment != null) {
				mFragment.startActivityForResult(intent, requestCode);
			} else {
				mAct.startActivityForResult(intent, requestCode);
			}
		}
	}


	/**
	 * Called for each successful request; the three-argument form follows only when a request
	 * object was given.
	 */
	@Override
	public void onSuccess(Object paserObject, int requestId) {

	}

	@Override
	public void onFailure(HttpException e, int requestId) {

	}

	@Override
	public void onSuccess(Object paserObject, int requstId, Object requsetObj) {
	}

	@Override
	public void onFailure(HttpException e, int requstId, Object requsetObj) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	/**
	 * 退出程序
	 */
	public void quit(){
		if(mApp != null){
			// Delegates to the application's shutAllActivity, which acts on the activities
			// registered in initApplication.
			mApp.shutAllActivity();
		}
	}
}
