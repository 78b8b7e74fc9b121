/*
 * Sends the user from a sell-type choice to either the help-sell form or the fast-sell form. The
 * activity sets the type, and the confirm button opens the matching screen.
 */
package com.norratra.bn.presenter.car;

import android.content.Intent;

import com.norratra.R;
import com.norratra.bn.activity.car.CarSellSelectActivity;
import com.norratra.bn.activity.car.HelpSellCarActivity;
import com.norratra.bn.activity.car.SellCarActivity;
import com.norratra.util.XBasePresenter;

public class CarSellSelectPresenter extends XBasePresenter {

	CarSellSelectActivity mAct;
	/**
	 * Starts as `HELP`, so confirming without a choice opens the help-sell form.
	 */
	private int sellType = HELP;

	public static final int HELP = 1;
	public static final int FAST = 2;

	public CarSellSelectPresenter(CarSellSelectActivity act) {
		super(act);
		this.mAct = act;
	}
	
	public void setSellType(int type){
		this.sellType = type;
	}

	@Override
	public void treatClickEvent(int id) {
		switch (id) {
		case R.id.bt_confirm:
			// Any value other than `HELP` or `FAST` makes confirm do nothing.
			if (sellType == HELP) {
				jump(new Intent(mAct, HelpSellCarActivity.class));
			}else if(sellType == FAST)
			{
				jump(new Intent(mAct,SellCarActivity.class));
			}
			break;
		case R.id.iv_left:
			// Falls through into `default`, which only breaks.
			mAct.finish();
		default:
			break;
		}
	}
}
