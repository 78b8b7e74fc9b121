/*
 * Collection screen with a view mode and an edit mode: the view mode shows a search box, and the
 * edit mode shows an all-select toggle and a confirm button. MyCollectionPresenter loads the list
 * and drives the mode and select icon through setEditType and setAllSelect. The right title
 * button, all-select and confirm views all send their clicks to the base class handler.
 */
package com.norratra.bn.activity.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.car.MyCollectionPresenter;

/**
 * 车辆收藏
 * 
 * 
 */
public class MyCollectionActivity extends BaseActivity {

	private TextView tv_all_select;
	private EditText et_search;
	private TextView tv_right;
	private ListView lv_collection;
	private View bt_confirm;

	@Override
	public void initView() {
		setContentView(R.layout.activity_my_collection);

		((TextView) findViewById(R.id.tv_title)).setText("收藏");

		tv_right = (TextView) findViewById(R.id.tv_right);
		et_search = (EditText) findViewById(R.id.et_search);

		lv_collection = (ListView) findViewById(R.id.lv_collection);
	}

	@Override
	public void initListener() {
		setOnClick(R.id.iv_left);
		setOnClick(R.id.tv_right);

		setOnItemClick(lv_collection);

		tv_all_select = (TextView) setOnClick(R.id.tv_all_select);
		// Kept as a plain View, since only its visibility is changed.
		bt_confirm = setOnClick(R.id.bt_confirm);
	}

	@Override
	public void initPresenter() {
		mPresenter = new MyCollectionPresenter(this);
	}

	public void setAdapter(ListAdapter adapter) {
		lv_collection.setAdapter(adapter);
	}

	/**
	 * The parameter only chooses between the selected and unselected icon on the left of the
	 * all-select text.
	 */
	public void setAllSelect(boolean edit) {
		if (edit) {
			tv_all_select.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.select, 0, 0, 0);
		} else {
			tv_all_select.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.unselect, 0, 0, 0);
		}
	}

	/**
	 * The button is hidden with INVISIBLE, which keeps its layout space; the all-select toggle is
	 * hidden with GONE, which frees it.
	 */
	public void setEditType(boolean edit) {
		if (edit) {
			tv_right.setText("完成");
			bt_confirm.setVisibility(View.VISIBLE);
			tv_all_select.setVisibility(View.VISIBLE);
			et_search.setVisibility(View.GONE);
		} else {
			tv_right.setText("编辑");
			et_search.setVisibility(View.VISIBLE);
			bt_confirm.setVisibility(View.INVISIBLE);
			tv_all_select.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		// The right button starts in view mode, but setEditType is not called here, so the other
		// views keep their layout visibility until the presenter calls it.
		tv_right.setText("编辑");
		tv_right.setVisibility(View.VISIBLE);

		((MyCollectionPresenter) mPresenter).initData();
	}

}
