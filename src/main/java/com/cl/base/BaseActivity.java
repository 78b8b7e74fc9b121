package com.cl.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Base screen that runs the init hooks in a fixed order and forwards every click and item click to
 * mPresenter.
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * application
	 */
	public BaseApplication mApp;
	/**
	 * 页面对应的presenter
	 */
	public BasePresenter mPresenter;
	
	private TreatClick treatClick;
	private ItemTreatClick itemTreatClick;
	
	/**
	 * The order matters. initApplication sets mApp before super.onCreate, where restored fragments
	 * build their presenters, and before initPresenter, so a presenter built from this activity can
	 * read mApp. Views and listeners also exist before initData runs.
	 */
	protected void onCreate(android.os.Bundle savedInstanceState) {
		initApplication();
		super.onCreate(savedInstanceState);
		initView();
		initListener();
		initPresenter();
		initData();
	};

	/**
	 * 初始化Application
	 */
	public void initApplication() {
		mApp = (BaseApplication)getApplication();
		if(mApp != null){
			mApp.addActivity(this);
		}
		
	}
	
	/**
	 * 初始化view
	 */
	public abstract void initView();

	/**
	 * 初始化控件监听器
	 */
	public abstract void initListener();
	/**
	 * 初始化mPresenter
	 */	
	public abstract void initPresenter(); 	
	/**
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * 通用处理单击监听
	 * 
	 * @param id
	 */
	public View setOnClick(int id) {
		return setOnClick(null, id);
	}

	/**
	 * 通用处理单击监听
	 * 
	 * @param layout
	 * @param id
	 */
	public View setOnClick(View layout, int id) {
		// Without a layout, the id is looked up in the activity's own content view. If it is not
		// found, null is returned and no listener is set.
		View v = layout != null ? layout.findViewById(id) : findViewById(id);
		if (treatClick == null) {
			treatClick = new TreatClick();
		}
		if (v != null) {
			v.setOnClickListener(treatClick);
		}
		return v;
	}

	
	/**
	 * 绑定通用事件监听
	 * @param view
	 */
	public void setOnItemClick(AdapterView<?> view) {
		if (view != null) {
			if (itemTreatClick == null) {
				itemTreatClick = new ItemTreatClick();
			}
			view.setOnItemClickListener(itemTreatClick);
		}
	}
	
	/**
	 * 通用控件单击事件处理类
	 * 
	 */
	private class TreatClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Clicks that arrive before mPresenter is assigned, or while it is null, are dropped.
			if (mPresenter != null) {
				// Both overloads are called every time, the view form first and then the id form.
				mPresenter.treatClickEvent(v);
				mPresenter.treatClickEvent(v.getId());
			}
		}
	}
	
	private class ItemTreatClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (mPresenter != null) {
				mPresenter.itemTreatClickEvent(parent, view, position);
			}
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(mPresenter != null){
			mPresenter.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onDestroy() {
		// The activity is removed from the application's list before the platform teardown runs.
		if(mApp != null){
			mApp.removeActivity(this);
		}
		super.onDestroy();
	}
}
