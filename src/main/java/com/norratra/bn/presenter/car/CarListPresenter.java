/*
 * Lists the cars of one brand. `initData` attaches an empty adapter, and `getCarList` asks the
 * server for the brand's cars. `onSuccess` puts the reply into the adapter. Tapping a row opens
 * `CarDetailActivity` with the `Car` as an extra.
 */
package com.norratra.bn.presenter.car;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.cl.base.BaseSingleAdapter;
import com.cl.base.BaseSingleViewHolder;
import com.norratra.R;
import com.norratra.bn.activity.car.CarDetailActivity;
import com.norratra.bn.activity.car.CarListActivity;
import com.norratra.bn.entity.car.Car;
import com.norratra.bn.entity.car.CarBrand;
import com.norratra.common.Constants;
import com.norratra.common.NorraTraURLUtil;
import com.norratra.util.XBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CarListPresenter extends XBasePresenter {
	private MarketListAdapter adapter;
	private CarListActivity mAct;

	public CarListPresenter(CarListActivity act) {
		super(act);
		this.mAct = act;
	}

	@Override
	public void itemTreatClickEvent(AdapterView<?> parent, View view,
			int position) {
		super.itemTreatClickEvent(parent, view, position);
		// `initData` must have run, or the adapter is null here.
		Car car = adapter.getItem(position);
		Intent intent = new Intent(mAct, CarDetailActivity.class);
		intent.putExtra(Constants.CAR, car);
		jump(intent);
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

	public void initData() {
		if (adapter == null) {
			// The adapter is made once, so a repeat `initData` keeps any loaded rows.
			adapter = new MarketListAdapter(mAct, new ArrayList<Car>(),
					R.layout.item_market);
		}
		mAct.setAdapter(adapter);
	}

	public void getCarList(String bid) {

		initParams();
		// The bid is sent wrapped in a `CarBrand`, with its other fields left at their defaults.
		// For example, bid "7" is sent as JSON holding "bid":"7" under the key "data".
		CarBrand carBrand = new CarBrand();
		carBrand.bid = bid;
		mParams.put("data", JSON.toJSONString(carBrand));

		sendRequest(NorraTraURLUtil.REQ_ID_BRAND_CAR_LIST, mParams);
	}

	@Override
	public void onSuccess(Object paserObject, int requestMethodId) {
		// Unlike `CarBrandPresenter`, a failed reply shows no toast here, and the list stays as it
		// was.
		if (!isFailure(paserObject)) {
			super.onSuccess(paserObject, requestMethodId);
			switch (requestMethodId) {
			case NorraTraURLUtil.REQ_ID_BRAND_CAR_LIST:
				// The cast assumes the parser returns a `List<Car>` for this request id.
				List<Car> data = (List<Car>) paserObject;
				adapter.updateData(data);
				break;

			default:
				break;
			}
		}
	}

	class MarketListAdapter extends BaseSingleAdapter<Car> {

		public MarketListAdapter(Context context, List<Car> data,
				int itemLayoutId) {
			super(context, data, itemLayoutId);
		}

		@Override
		public void convert(BaseSingleViewHolder holder, Car data, int position) {
			// The row reads city/card_time/km with the 万公里 unit and the price in 万元, like the
			// other market rows.
			holder.setText(R.id.tv_car_detail, data.city + "/" + data.card_time
					+ "/" + data.km + "万公里");
			holder.setText(R.id.tv_car_price, data.car_price + "万元");
			holder.setText(R.id.tv_car_name, data.car_type);
			if (data.car_img != null) {
				// Only the first "##"-separated image is shown, and a value like "##" that splits
				// to nothing shows none.
				String[] img = data.car_img.split("##");
				if (img.length > 0) {
					loadNetImage(mAct, (ImageView) holder.getView(R.id.iv_car_img),
							"http://app.carmarket.example/images/"+img[0], R.drawable.default_car);
				}
			}

		}
	}
}
