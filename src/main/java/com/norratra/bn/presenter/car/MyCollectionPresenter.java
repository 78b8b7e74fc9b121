/*
 * Manages the user's saved cars, read from `mApp`. Outside edit mode, tapping a row opens the
 * car's detail. In edit mode, taps toggle cars in the `cars` selection set, and "select all" fills
 * or clears that set. Confirm removes the selected cars from the app store and from the shown
 * list, then leaves edit mode. `initData` must run before any click.
 */
package com.norratra.bn.presenter.car;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cl.base.BaseSingleAdapter;
import com.cl.base.BaseSingleViewHolder;
import com.norratra.R;
import com.norratra.bn.activity.car.CarDetailActivity;
import com.norratra.bn.activity.car.MyCollectionActivity;
import com.norratra.bn.entity.car.Car;
import com.norratra.common.Constants;
import com.norratra.util.XBasePresenter;

import java.util.HashSet;
import java.util.List;

public class MyCollectionPresenter extends XBasePresenter {

	MyCollectionActivity mAct;
	private CollectionAdapter adapter;
	private boolean edit;
	/**
	 * The same list handed to the adapter, so removing items from it changes what the rows show.
	 */
	private List<Car> collection;
	/**
	 * Membership here depends on `Car`'s `equals` and `hashCode`.
	 */
	private HashSet<Car> cars = new HashSet<Car>();

	public MyCollectionPresenter(MyCollectionActivity act) {
		super(act);
		this.mAct = act;
	}

	@Override
	public void itemTreatClickEvent(AdapterView<?> parent, View view,
			int position) {
		super.itemTreatClickEvent(parent, view, position);
		Car car = adapter.getItem(position);
		// In edit mode a tap toggles the car: selected becomes unselected and the other way round.
		if (edit) {
			if (cars.contains(car)) {
				cars.remove(car);
			} else {
				cars.add(car);
			}
			checkAllSelect();
			adapter.notifyDataSetChanged();
		} else {
			Intent intent = new Intent(mAct, CarDetailActivity.class);
			intent.putExtra(Constants.CAR, car);
			jump(intent);
		}

	}

	private void checkAllSelect() {
		// `containsAll` on an empty collection returns true, so an empty list reports everything
		// as selected.
		if (cars.containsAll(collection)) {
			mAct.setAllSelect(true);
		} else {
			mAct.setAllSelect(false);
		}
	}

	@Override
	public void treatClickEvent(int id) {
		super.treatClickEvent(id);
		switch (id) {
		case R.id.tv_right:
			if (edit) {
				edit = false;
			} else {
				edit = true;
			}
			mAct.setEditType(edit);
			adapter.notifyDataSetChanged();
			break;
		case R.id.iv_left:
			mAct.finish();
			break;
		case R.id.tv_all_select:
			// For 3 cars with 2 selected, all 3 become selected. With all 3 already selected, the
			// set is cleared.
			if (cars.containsAll(collection)) {
				cars.clear();
				mAct.setAllSelect(false);
			} else {
				mAct.setAllSelect(true);
				cars.addAll(collection);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.bt_confirm:
			// The removal goes first to the app store and then to the shown list, so both stay the
			// same.
			mApp.removeCollection(cars);
			collection.removeAll(cars);
			// The selection is cleared and edit mode is left, so the next edit starts with nothing
			// selected.
			cars.clear();
			edit = false;
			mAct.setEditType(edit);
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	public void initData() {
		// Later changes act on this list, including the removals on confirm.
		collection = mApp.getCollection();
		adapter = new CollectionAdapter(mAct, collection, R.layout.item_market);
		mAct.setAdapter(adapter);
	}

	class CollectionAdapter extends BaseSingleAdapter<Car> {

		public CollectionAdapter(Context context, List<Car> data,
				int itemLayoutId) {
			super(context, data, itemLayoutId);
		}

		@Override
		public void convert(BaseSingleViewHolder holder, Car data, int position) {
			holder.setText(R.id.tv_car_detail, data.city + "/" + data.card_time
					+ "/" + data.km + "万公里");
			holder.setText(R.id.tv_car_price, data.car_price + "万元");
			holder.setText(R.id.tv_car_name, data.car_type);
			// The select icon is drawn only in edit mode, and it shows whether `cars` holds this
			// row's car.
			if (edit) {
				holder.getView(R.id.iv_car_select).setVisibility(View.VISIBLE);
				if (cars.contains(data)) {
					holder.setImageResource(R.id.iv_car_select,R.drawable.select);
				} else {
					holder.setImageResource(R.id.iv_car_select,R.drawable.unselect);
				}
			} else {
				holder.getView(R.id.iv_car_select).setVisibility(View.GONE);
			}

			if (data.car_img != null) {
				// Only the first "##"-separated image is loaded, and "##" alone loads none.
				String[] img = data.car_img.split("##");
				if (img.length > 0) {
					loadNetImage(mAct,
							(ImageView) holder.getView(R.id.iv_car_img), "http://app.carmarket.example/images/"
									+ img[0], R.drawable.default_car);
				}
			}

		}
	}
}
