/*
 * Backs the browse-history screen with a list adapter that draws each car as a market row.
 * `initData` creates the adapter once and hands it to the activity. Nothing in this class fills
 * the list, so it starts empty.
 */
package com.norratra.bn.presenter.car;

import android.content.Context;
import android.widget.ImageView;

import com.cl.base.BaseSingleAdapter;
import com.cl.base.BaseSingleViewHolder;
import com.norratra.R;
import com.norratra.bn.activity.car.BrowseHistoryAcativity;
import com.norratra.bn.entity.car.Car;
import com.norratra.util.XBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BrowseHistoryPresenter extends XBasePresenter {
	public BrowseHistoryAcativity mAct;
	private BrowseHistoryAdapter adapter;

	public BrowseHistoryPresenter(BrowseHistoryAcativity act) {
		super(act);
		this.mAct = act;
	}

	public void initData(){
		// The adapter is reused on repeated calls, so the activity keeps the same instance.
		if(adapter==null){
			adapter = new BrowseHistoryAdapter(mAct, new ArrayList<Car>(), R.layout.item_market);
		}
		mAct.setAdapter(adapter);
	}
	
	class BrowseHistoryAdapter extends BaseSingleAdapter<Car>{

		public BrowseHistoryAdapter(Context context, List<Car> data,
				int itemLayoutId) {
			super(context, data, itemLayoutId);
		}

		@Override
		public void convert(BaseSingleViewHolder holder, Car data, int position) {
			// The row reads city/card_time/km followed by the 万公里 unit, and the price is shown in
			// 万元.
			holder.setText(R.id.tv_car_detail, data.city+"/"+data.card_time+"/"+data.km+"万公里");
			holder.setText(R.id.tv_car_price, data.car_price+"万元");
			holder.setText(R.id.tv_car_name, data.car_type);
			if(data.car_img!=null){
				// For "a##b" the first image "a" is loaded. For "##", split drops the trailing
				// empty strings and returns an empty array, so no image is loaded.
				String[] img = data.car_img.split("##");
				if(img.length>0){
					loadNetImage(mAct, (ImageView)holder.getView(R.id.iv_car_img), "http://app.carmarket.example/images/" + img[0],
							R.drawable.default_car);
				}
			}
		}
		
	}
}
