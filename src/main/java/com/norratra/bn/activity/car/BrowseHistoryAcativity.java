/*
 * Screen with a single list whose adapter BrowseHistoryPresenter supplies; initView binds the
 * ListView, so setAdapter works only after it has run.
 */
package com.norratra.bn.activity.car;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.car.BrowseHistoryPresenter;

/**
 * 浏览记录
 * 
 *
 */
public class BrowseHistoryAcativity extends BaseActivity {

	private ListView lv_browse_history;

	@Override
	public void initView() {
		setContentView(R.layout.activity_browse_history);
		lv_browse_history = (ListView) findViewById(R.id.lv_browse_history);
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initPresenter() {
		mPresenter = new BrowseHistoryPresenter(this);
	}

	/**
	 * Loading is handed entirely to the presenter, which fills the list through setAdapter.
	 */
	@Override
	public void initData() {
		((BrowseHistoryPresenter) mPresenter).initData();
	}

	public void setAdapter(ListAdapter adapter) {
		lv_browse_history.setAdapter(adapter);
	}
}
