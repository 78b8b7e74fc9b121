/*
 * Drives the mine tab: the account line shows the saved user's phone, and each menu click opens
 * its own screen after the base class has handled the id.
 */
package com.norratra.bn.presenter.main;

import android.content.Intent;

import com.norratra.R;
import com.norratra.bn.activity.car.BrowseHistoryAcativity;
import com.norratra.bn.activity.car.CarSellSelectActivity;
import com.norratra.bn.activity.car.MyCollectionActivity;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.activity.other.PasswordEditActivity;
import com.norratra.bn.fragment.mine.MineFragment;
import com.norratra.util.XBasePresenter;

public class MinePresenter extends XBasePresenter {
	public MainActivity mAct;
	public MineFragment mFragment;

	public MinePresenter(MainActivity mAct, MineFragment mFragment) {
		super(mAct, mFragment);
		this.mAct = mAct;
		this.mFragment = mFragment;
	}

	@Override
	public void treatClickEvent(int id) {
		// The base handler sees every id first; ids not listed below get only that handling.
		super.treatClickEvent(id);
		switch (id) {
		case R.id.ll_release:
			jump(new Intent(mAct, CarSellSelectActivity.class));
			break;
		case R.id.ll_collection:
			jump(new Intent(mAct, MyCollectionActivity.class));
			break;
		case R.id.ll_history:
			jump(new Intent(mAct, BrowseHistoryAcativity.class));
			break;
		case R.id.ll_password:
			jump(new Intent(mAct, PasswordEditActivity.class));
			break;
		}
	}

	public void initData() {
		// Reads the phone from the saved user each time initData is called.
		mFragment.setAccount(mApp.getSavedUser().phone);
	}
}
