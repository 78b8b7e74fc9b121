/*
 * Shows a grid of image buckets whose adapter AlbumPresenter supplies through setAdapter. initView
 * reads the number of images already picked and the selection limit from the launching intent.
 * initData passes both to the presenter before loading, so it relies on initView having run.
 * onResume asks the presenter to load again each time the screen returns to the foreground, using
 * the limits it was already given.
 */
package com.norratra.bn.activity.other;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.other.AlbumPresenter;

/**
 * 这个是显示手机里的所有图片的相册
 */
@SuppressLint("NewApi")
public class AlbumActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_LIST = "imagelist";
    GridView gridView;
    int pickedSize,maxSelect;
    
    @Override
    protected void onResume() {
        super.onResume();
        ((AlbumPresenter)mPresenter).initData();
    }

    public void initView() {
    	setContentView(R.layout.activity_image_bucket);
    	((TextView)findViewById(R.id.tv_title)).setText("相册");
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
    	pickedSize = getIntent().getIntExtra("picked_size", 0);
    	// max_select falls back to 4 when the launching intent carries no value, while picked_size
    	// falls back to 0.
    	maxSelect = getIntent().getIntExtra("max_select", 4);
        gridView = (GridView) findViewById(R.id.gridview);
    }
    
    public void setAdapter(AlbumPresenter.ImageBucketAdapter adapter){
    	gridView.setAdapter(adapter);
    }

    public void initListener() {
    	setOnItemClick(gridView);
    	setOnClick(R.id.iv_left);
    }
    @Override
    public void initPresenter() {
    	mPresenter = new AlbumPresenter(this);
    }
	@Override
	public void initData() {
		((AlbumPresenter)mPresenter).setPickedSize(pickedSize);
		((AlbumPresenter)mPresenter).setMaxSelect(maxSelect);
		((AlbumPresenter)mPresenter).initData();
	}
}
