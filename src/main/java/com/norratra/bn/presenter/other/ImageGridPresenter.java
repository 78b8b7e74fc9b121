/*
 * Drives the image grid where single images are toggled in and out of a selection. initData stores
 * the item list, creates an empty selection list, computes a square cell size for four columns and
 * hands the adapter to the activity; it must run before any click. Each item click flips the
 * item's isSelected flag, keeps selectTotal and mSelectedList in step, updates the count text and
 * redraws the grid. The right title button returns the selected items under img_list with
 * RESULT_OK, or RESULT_CANCELED when nothing is picked.
 */
package com.norratra.bn.presenter.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cl.base.BaseSingleAdapter;
import com.cl.base.BaseSingleViewHolder;
import com.cl.util.ScreenManager;
import com.norratra.R;
import com.norratra.bn.activity.other.ImageGridActivity;
import com.norratra.common.AlbumHelper;
import com.norratra.common.ImageItem;
import com.norratra.util.XBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ImageGridPresenter extends XBasePresenter {

	private final int NUM_COLUMNS = 4;
	/**
	 * Used as the gap in dp between cells; initData subtracts it NUM_COLUMNS + 1 times from the
	 * screen width.
	 */
	private final int COLUMNS_WIDTH = 4;
	private int maxSelect;
	private int width;
	ArrayList<ImageItem> dataList;
	AlbumHelper helper;
	ImageGridAdapter adapter;
	ArrayList<ImageItem> mSelectedList;
	ImageGridActivity mAct;
	/**
	 * Selected count, which setSelectTotal can start above zero, so it can exceed
	 * mSelectedList.size(), which holds only items picked on this screen.
	 */
	private int selectTotal = 0;

	public ImageGridPresenter(ImageGridActivity activity) {
		super(activity);
		mAct = activity;
	}

	/**
	 * 选择的数量
	 * @param num
	 */
	public void setSelectTotal(int num){
		this.selectTotal = num;
	}

	public void setMaxSelect(int max) {
		this.maxSelect = max;
	}

	@Override
	public void treatClickEvent(int id) {
		super.treatClickEvent(id);
		switch (id) {
		case R.id.iv_left:
			mAct.setResult(Activity.RESULT_CANCELED);
			mAct.finish();
			break;
		case R.id.tv_right:
			// mSelectedList is created in initData, so this button needs initData to have run.
			if (mSelectedList.size() > 0) {
				Intent data = new Intent();
				data.putExtra("img_list", mSelectedList);
				mAct.setResult(Activity.RESULT_OK, data);
			} else {
				mAct.setResult(Activity.RESULT_CANCELED);
			}
			mAct.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void itemTreatClickEvent(AdapterView<?> parent, View view, int position) {
		super.itemTreatClickEvent(parent, view, position);
		ImageItem item = dataList.get(position);
		// A new pick is refused once the cap is reached, but deselecting is always allowed, and
		// maxSelect 0 means no cap. With maxSelect 9 and selectTotal 9, an unselected item is
		// rejected while a selected one can still be cleared, bringing the count to 8.
		if(maxSelect!=0 && selectTotal>=maxSelect && !item.isSelected){
			showToast("最多选择" + maxSelect + "张图片");
		}else {
			item.isSelected = !item.isSelected;
			if (item.isSelected) {
				selectTotal ++;
				mSelectedList.add(item);
			} else if (!item.isSelected) {
				selectTotal --;
				// ArrayList.remove(Object) drops only the first element equal to the item.
				mSelectedList.remove(item);
			}
			mAct.updateCountTxt(selectTotal);
			adapter.notifyDataSetChanged();
		}
	}

	public void initData(ArrayList<ImageItem> dataList) {
		this.dataList = dataList;
		helper = AlbumHelper.getHelper();
		helper.init(mAct.getApplicationContext());
		mSelectedList = new ArrayList<ImageItem>();
		ScreenManager manager = new ScreenManager(mAct);
		// If 4dp converts to 12 px on a 1080 px screen, each cell is (1080 - 12 * 5) / 4 = 255 px.
		int w = manager.getScreenWidth() - (manager.convertDipToPx(COLUMNS_WIDTH) * (NUM_COLUMNS + 1));
		width = w / NUM_COLUMNS;
		adapter = new ImageGridAdapter(mAct, dataList, R.layout.item_video_list);
		mAct.setAdapter(adapter);
	}

	public class ImageGridAdapter extends BaseSingleAdapter<ImageItem> {

		public ImageGridAdapter(Context context, List<ImageItem> data, int itemLayoutId) {
			super(context, data, itemLayoutId);
		}

		@Override
		public void convert(BaseSingleViewHolder holder, ImageItem item, int position) {
			ImageView iv = (ImageView) holder.getView(R.id.iv_video);
			RelativeLayout rl_video = (RelativeLayout) holder.getView(R.id.rl_video);
			LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_selelct);
			// The sizing goes on the container that holds the image, so each cell is a square of
			// the computed width.
			ViewGroup.LayoutParams params = rl_video.getLayoutParams();
			params.height = width;
			params.width = width;
			rl_video.setLayoutParams(params);
			Log.d("getView", "item.thumbnailPath=" + item.thumbnailPath);
			loadLocalImage(mAct, iv, item.imagePath, 0);
			// The selection overlay follows isSelected, which the click handler toggles before
			// calling notifyDataSetChanged.
			if(item.isSelected){
				ll.setVisibility(View.VISIBLE);
			}else{
				ll.setVisibility(View.GONE);
			}
		}
	}
}
