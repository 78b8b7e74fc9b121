/*
 * Welcome screen that closes at once when it is not the root of its task; otherwise its
 * WelcomePresenter starts a countdown, which onDestroy cancels before the base teardown runs.
 */
package com.norratra.bn.activity.other;

import android.support.v4.view.PagerAdapter;

import com.cl.base.BaseActivity;
import com.norratra.bn.presenter.other.WelcomePresenter;

public class WelcomeActivity extends BaseActivity {

	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initPresenter() {
		mPresenter = new WelcomePresenter(this);
	}

	@Override
	public void initData() {
		// 非任务栈根部时直接关闭，避免重复启动
		if (!isTaskRoot()) {
			finish();
		} else {
			((WelcomePresenter) mPresenter).countDown();
		}
	}

	public void setAdapter(PagerAdapter adapter) {
	}

	@Override
	protected void onDestroy() {
		((WelcomePresenter) mPresenter).cancelCountDown();
		super.onDestroy();
	}
}
