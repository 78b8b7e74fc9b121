/*
 * Lists cities fetched from the server and stores the one the user taps. initData sends a
 * REQ_ID_GET_CITY request with fresh parameters. onSuccess casts the parsed result to a list of
 * City, and only then creates the adapter and passes it to the activity. An item click writes that
 * city's name into the application object through setCityName and closes the screen.
 */
package com.norratra.bn.presenter.other;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cl.base.BasePresenter;
import com.cl.base.BaseSingleAdapter;
import com.cl.base.BaseSingleViewHolder;
import com.norratra.R;
import com.norratra.app.NorraTraApp;
import com.norratra.bn.activity.other.LocationActivity;
import com.norratra.bn.entity.other.City;
import com.norratra.common.NorraTraURLUtil;

import java.util.List;

public class LocationPresenter extends BasePresenter {
	
	LocationActivity mAct;
	/**
	 * Null until the city request succeeds, while the item click handler reads from it.
	 */
	private CityAdapter adapter;
	
	public LocationPresenter(LocationActivity activity) {
		super(activity);
		mAct = activity;
	}
	
	@Override
	public void itemTreatClickEvent(AdapterView<?> parent, View view,
			int position) {
		super.itemTreatClickEvent(parent, view, position);
		City city = adapter.getItem(position);
		((NorraTraApp)mApp).setCityName(city.city);
		mAct.finish();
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
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object paserObject, int requestMethodId) {
		super.onSuccess(paserObject, requestMethodId);
		switch (requestMethodId) {
			case NorraTraURLUtil.REQ_ID_GET_CITY:
				// The cast checks only that the result is a List; elements are checked when used,
				// so the parser for this request must produce City elements.
				List<City> data = (List<City>) paserObject;
				adapter = new CityAdapter(mAct, data, R.layout.item_city);
				mAct.setAdapter(adapter);
				break;
	
			default:
				break;
		}
	}
	
	public void initData(){
		getCity();
	}
	
	private void getCity(){
		initParams();
		sendRequest(NorraTraURLUtil.REQ_ID_GET_CITY, mParams);
	}
	
	public class CityAdapter extends BaseSingleAdapter<City> {

		public CityAdapter(Context context, List<City> data, int itemLayoutId) {
			super(context, data, itemLayoutId);
		}

		@Override
		public void convert(BaseSingleViewHolder holder, City city, int position) {
			holder.setText(R.id.tv_city, city.city);
		}
	}

}
