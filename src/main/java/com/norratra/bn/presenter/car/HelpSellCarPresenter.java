/*
 * Runs the help-sell form. The user first picks a car type through `CarBrandActivity`, and that
 * pick is stored in `carBrand`. Confirm then sends the name, phone, brand id and service time to
 * the server. A successful reply closes the form.
 */
package com.norratra.bn.presenter.car;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.activity.car.CarBrandActivity;
import com.norratra.bn.activity.car.HelpSellCarActivity;
import com.norratra.bn.entity.car.CarBrand;
import com.norratra.bn.entity.car.HelpSellCar;
import com.norratra.common.Constants;
import com.norratra.common.NorraTraURLUtil;
import com.norratra.util.XBasePresenter;

public class HelpSellCarPresenter extends XBasePresenter {
	/**
	 * The request code that links `jumpForResult` to its case in `onActivityResult`.
	 */
	private static final int SELECT_CAR_TYPE = 1;
	public HelpSellCarActivity mAct;
	private CarBrand carBrand;

	public HelpSellCarPresenter(BaseActivity act) {
		super(act);
		this.mAct = (HelpSellCarActivity) act;
	}

	@Override
	public void treatClickEvent(int id) {
		switch (id) {
		case R.id.ll_car_type:
			Intent intent = new Intent(mAct, CarBrandActivity.class);
			// A `BRAND_GET_TYPE` of 1 makes `CarBrandPresenter` return the chosen `CarBrand` under
			// this same key.
			intent.putExtra(Constants.BRAND_GET_TYPE, 1);
			jumpForResult(intent, SELECT_CAR_TYPE);
			break;
		case R.id.bt_confirm:
			// `carBrand` stays null until a brand comes back, so a submit without one is stopped
			// here.
			if (carBrand == null) {
				showToast("请先选择车型");
			} else {
				addSellCar();
			}
			break;
		case R.id.ll_service_time:
			mAct.showDateDialog(R.id.ll_service_time);
			break;
		case R.id.iv_left:
			mAct.finish();
			break;

		default:
			break;
		}
	}

	private void addSellCar() {

		initParams();

		// The form values and the brand's bid are serialized into one JSON string under "data".
		mParams.put("data", JSON.toJSONString(new HelpSellCar(mAct.getName(),
				mAct.getPhone(), carBrand.bid, mAct.getServiceTime())));

		sendRequest(NorraTraURLUtil.REQ_ID_HELP_SELL_CAR, mParams);

	}

	@Override
	public void onSuccess(Object paserObject, int requestMethodId) {
		// Closes the form once request 10004 reports success. A failure shows its message.
		if (isFailure(paserObject)) {
			showToast((String) paserObject);
			return;
		}
		super.onSuccess(paserObject, requestMethodId);

		switch (requestMethodId) {
		case NorraTraURLUtil.REQ_ID_HELP_SELL_CAR:

			mAct.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick is ignored, so any earlier choice in `carBrand` is kept.
		if (resultCode == Activity.RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			case SELECT_CAR_TYPE:

				 // The cast assumes the extra is the `CarBrand` sent by `CarBrandPresenter`.
				 carBrand = (CarBrand) data.getSerializableExtra(Constants.BRAND_GET_TYPE);
				 mAct.setCarType(carBrand.brand);
				break;

			default:
				break;
			}
			
		}
	}
}
