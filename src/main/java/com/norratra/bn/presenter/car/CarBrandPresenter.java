/*
 * Lists car brands. It first shows the list cached by `SPManager`, then sends a request whose
 * reply replaces both the list and the cache. The activity sets `brand_get_type` and `type`, and
 * these decide what an item click does: open a car list for the brand, or return the brand or its
 * bid to the caller.
 */
package com.norratra.bn.presenter.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.cl.base.BaseSingleAdapter;
import com.cl.base.BaseSingleViewHolder;
import com.cl.util.SPManager;
import com.norratra.R;
import com.norratra.bn.activity.car.CarBrandActivity;
import com.norratra.bn.activity.car.CarListActivity;
import com.norratra.bn.entity.car.CarBrand;
import com.norratra.common.Constants;
import com.norratra.common.NorraTraURLUtil;
import com.norratra.util.XBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CarBrandPresenter extends XBasePresenter {
	public CarBrandActivity mAct;
	public BrandAdapter adapter;
	/**
	 * Defaults to 0 when the activity never calls `setBrandGetType`.
	 */
	private int brand_get_type;
	private ArrayList<CarBrand> data = new ArrayList<CarBrand>();
	private int type;

	public CarBrandPresenter(CarBrandActivity act) {
		super(act);
		this.mAct = act;
	}

	public void getBrand() {
		// With no cached value, the default is the JSON of an empty list, so the list shows empty
		// until the server replies.
		String brand = SPManager.getString(Constants.BRAND, JSON.toJSONString(new ArrayList<CarBrand>()));
		adapter = new BrandAdapter(mAct, JSON.parseArray(brand,CarBrand.class), R.layout.item_car_brand);
		mAct.setAdapter(adapter);

		// The adapter is set before the request is sent, so `onSuccess` always has an adapter to
		// update.
		initParams();
		sendRequest(NorraTraURLUtil.REQ_ID_GET_BRAND, mParams);
	}

	@Override
	public void treatClickEvent(int id) {
		switch (id) {
		case R.id.iv_left:
			mAct.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void itemTreatClickEvent(AdapterView<?> parent, View view,
			int position) {
		// With 0, a `type` of 1 opens `CarListActivity` with the brand's bid, and any other `type`
		// returns that bid as the result. With 1, the whole `CarBrand` is returned under
		// `BRAND_GET_TYPE`, which is the key `HelpSellCarPresenter` reads.
		switch (brand_get_type) {
		case 0:
			if(type == 1)
			{
				Intent intent = new Intent(mAct, CarListActivity.class);
				intent.putExtra("bid", adapter.getItem(position).bid);
				jump(intent);
			}else{
				Intent intent = new Intent();
				intent.putExtra("bid", adapter.getItem(position).bid);
				mAct.setResult(Activity.RESULT_OK, intent);
				mAct.finish();
			}
			break;
			
		case 1:
			Intent intent = new Intent();
			intent.putExtra(Constants.BRAND_GET_TYPE, adapter.getItem(position));
			mAct.setResult(Activity.RESULT_OK, intent);
			mAct.finish();
			break;
		default:
			break;
		}

	}

	class BrandAdapter extends BaseSingleAdapter<CarBrand> {

		public BrandAdapter(Context context, List<CarBrand> data,
				int itemLayoutId) {
			super(context, data, itemLayoutId);
		}

		@Override
		public void convert(BaseSingleViewHolder holder, CarBrand data,
				int position) {
			holder.setText(R.id.tv_brand, data.brand);
		}

	}

	@Override
	public void onSuccess(Object paserObject, int requestMethodId) {
		if (isFailure(paserObject)) {
			// On failure the parsed object is the error text, and it is shown as a toast.
			showToast((String) paserObject);
		} else {
			super.onSuccess(paserObject, requestMethodId);
			switch (requestMethodId) {
			case NorraTraURLUtil.REQ_ID_GET_BRAND:
				data.clear();
				// The cast assumes the parser returns an `ArrayList<CarBrand>` for this request
				// id.
				data.addAll((ArrayList<CarBrand>) paserObject);
				// Caching the reply lets the next `getBrand` show it at once, before its own
				// request returns.
				SPManager.setString(Constants.BRAND, JSON.toJSONString(paserObject));
				adapter.updateData(data);
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	}

	public void setBrandGetType(int brand_get_type) {
		this.brand_get_type = brand_get_type;
	}
	
	public void setType(int type){
		this.type = type;
	}
}
