/*
 * Closes the car valuation screen when its back icon is tapped, after the base class handles the
 * click.
 */
package com.norratra.bn.presenter.car;

import com.norratra.R;
import com.norratra.bn.activity.car.CarValuationActivity;
import com.norratra.util.XBasePresenter;

public class CarValuationPresenter extends XBasePresenter {

	public CarValuationActivity mAct;
	
	public CarValuationPresenter(CarValuationActivity act) {
		super(act);
		this.mAct = act;
	}
	
	@Override
	public void treatClickEvent(int id) {
		super.treatClickEvent(id);
		switch (id) {
		case R.id.iv_left:
			mAct.finish();
			break;

		default:
			break;
		}
	}
}
