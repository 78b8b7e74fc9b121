/*
 * Drives an album picker screen. initData sizes two-column tiles from the screen width, loads
 * image buckets through AlbumHelper and hands a bucket adapter to the activity. Tapping a bucket
 * opens ImageGridActivity for that bucket's images, passing the picked count and any selection
 * cap, and waits on request code 7788. When that grid returns OK, its result Intent is forwarded
 * unchanged and the album screen finishes too, so the caller gets the grid's picks directly.
 * setPickedSize and setMaxSelect must run before a bucket is tapped, because their values are read
 * only at that moment.
 */
package com.norratra.bn.presenter.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cl.base.BaseSingleAdapter;
import com.cl.base.BaseSingleViewHolder;
import com.cl.util.ScreenManager;
import com.norratra.R;
import com.norratra.bn.activity.other.AlbumActivity;
import com.norratra.bn.activity.other.ImageGridActivity;
import com.norratra.common.AlbumHelper;
import com.norratra.common.ImageBucket;
import com.norratra.util.XBasePresenter;

import java.util.List;

public class AlbumPresenter extends XBasePresenter {

	public AlbumActivity mAct;

	private AlbumHelper helper;
	private ImageBucketAdapter adapter;
	/**
	 * Value from setPickedSize, copied into the grid Intent as picked_size on each bucket tap.
	 */
	private int pickedSize;
	/**
	 * Tile side in pixels, computed once in initData and applied by the adapter to every cover
	 * image.
	 */
	private int width;
	/**
	 * Zero means no cap: the max_select extra is then left out of the grid Intent.
	 */
	private int maxSelect;

	public AlbumPresenter(AlbumActivity act) {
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 7788) {
			if (resultCode == Activity.RESULT_OK) {
				mAct.setResult(Activity.RESULT_OK, data);
				mAct.finish();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				mAct.setResult(Activity.RESULT_CANCELED, data);
			}
		}
	}

	@Override
	public void itemTreatClickEvent(AdapterView<?> parent, View view, int position) {
		super.itemTreatClickEvent(parent, view, position);
		Intent in = new Intent(mAct, ImageGridActivity.class);
		// getItem depends on the adapter built in initData, so a tap before initData would fail.
		in.putExtra(ImageGridActivity.EXTRA_IMAGE_LIST, adapter.getItem(position).imageList);
		in.putExtra("picked_size", pickedSize);
		if (maxSelect != 0) {
			in.putExtra("max_select", maxSelect);
		}
		jumpForResult(in, 7788);
	}

	public void initData() {
		ScreenManager manager = new ScreenManager(mAct);
		// Subtracts three 15dp gaps and splits the rest in two; if convertDipToPx(15) yields 45
		// px, a 1080 px wide screen gives (1080 - 135) / 2 = 472 px, with integer division
		// dropping the remainder.
		int w = manager.getScreenWidth() - manager.convertDipToPx(15) * 3;
		width = w / 2;
		helper = AlbumHelper.getHelper();
		helper.init(mAct.getApplicationContext());
		adapter = new ImageBucketAdapter(mAct, helper.getImagesBucketList(true), R.layout.item_image_bucket);
		mAct.setAdapter(adapter);
	}

	public class ImageBucketAdapter extends BaseSingleAdapter<ImageBucket> {

		public ImageBucketAdapter(Context context, List<ImageBucket> data, int itemLayoutId) {
			super(context, data, itemLayoutId);
		}

		@Override
		public void convert(BaseSingleViewHolder holder, ImageBucket item, int position) {

			ImageView iv = (ImageView) holder.getView(R.id.image);
			TextView tv = (TextView) holder.getView(R.id.name);

			// The label is the bucket name with its count in parentheses, for example Camera(12).
			tv.setText(item.bucketName + "(" + item.count + ")");
			ViewGroup.LayoutParams params = iv.getLayoutParams();
			params.height = width;
			params.width = width;
			iv.setLayoutParams(params);

			// The first image of the bucket serves as the cover; a null or empty list clears the
			// image view instead of leaving what it showed before.
			if (item.imageList != null && item.imageList.size() > 0) {
				String sourcePath = item.imageList.get(0).imagePath;
				loadLocalImage(mAct, iv, sourcePath, 0);
			} else {
				iv.setImageBitmap(null);
			}
		}
	}

	public void setPickedSize(int size) {
		this.pickedSize = size;
	}

	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}

}
