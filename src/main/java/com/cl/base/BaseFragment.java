/*
 * Fragment base that routes events the same way the activity base does. onAttach builds the
 * fragment's presenter from the host activity, onCreateView hands layout building to the subclass,
 * and clicks, item clicks and activity results bound here are passed to that presenter when it
 * exists. setOnClick needs the layout to search in.
 */
package com.cl.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public abstract class BaseFragment extends Fragment {

	/**
	 * Set in onAttach, so it is already present when onCreateView runs; events that arrive while
	 * it is null are dropped.
	 */
	public BasePresenter mPresenter;

	private TreatClick treatClick;
	private ItemTreatClick itemTreatClick;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return initView(inflater);
	}

	/**
	 * 初始化view
	 * 
	 * @param inflater
	 * @return
	 */
	public abstract View initView(LayoutInflater inflater);

	public abstract BasePresenter initPresenter(BaseActivity act);

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		// The cast requires the host to be a BaseActivity; any other host throws
		// ClassCastException here.
		mPresenter = initPresenter((BaseActivity) act);

	}

	/**
	 * 通用处理单击监听
	 * 
	 * @param layout
	 * @param id
	 */
	public View setOnClick(View layout, int id) {
		// With a null layout no lookup happens, v stays null, nothing is bound and null is
		// returned.
		View v = null;
		if(layout != null){
			v = layout.findViewById(id);
		}
		if (treatClick == null) {
			treatClick = new TreatClick();
		}
		if (v != null) {
			v.setOnClickListener(treatClick);
		}
		return v;
	}

	/**
	 * 绑定通用Item事件监听
	 * 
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
	 * 通用控件Item单击事件处理类
	 * 
	 */
	private class ItemTreatClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (mPresenter != null) {
				mPresenter.itemTreatClickEvent(parent, view, position);
			}
		}

	}

	/**
	 * 通用控件单击事件处理类
	 * 
	 */
	private class TreatClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (mPresenter != null) {
				mPresenter.treatClickEvent(v);
				// Both overloads fire for every click, first with the view and then with its id,
				// so a presenter may override either one.
				mPresenter.treatClickEvent(v.getId());
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	super.onActivityResult(requestCode, resultCode, data);
	    if(mPresenter != null){
			mPresenter.onActivityResult(requestCode, resultCode, data);
	    }
	}
}
