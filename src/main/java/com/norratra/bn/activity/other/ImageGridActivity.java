/*
 * Shows a grid of the ImageItem list that the launching intent passes under EXTRA_IMAGE_LIST, with
 * ImageGridPresenter supplying the adapter through setAdapter. initView reads the picked count and
 * the selection limit from the intent. initData then passes both, together with the list, to the
 * presenter, so it relies on initView having run. updateCountTxt keeps the tv_right label in the
 * title bar in step with the selection count.
 */
package com.norratra.bn.activity.other;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.other.ImageGridPresenter;
import com.norratra.common.ImageItem;

import java.util.ArrayList;

/**
 *  这个是用于显示一个相册的所有图片的界面
 */
@SuppressLint("NewApi")
public class ImageGridActivity extends BaseActivity{

    public static final String EXTRA_IMAGE_LIST = "imagelist";
    private int selectTotal,maxSelect;
    GridView gridView;
    TextView tv_right;

    /**
     * Leaves out the count when nothing is selected or when only one image may be picked. For
     * example, size 3 with maxSelect 4 shows the label followed by (3), while size 3 with
     * maxSelect 1 shows the plain label.
     */
    public void updateCountTxt(int size) {
    	if(size<=0||maxSelect==1){
    		tv_right.setText("下一步");
    		return;
    	}
		tv_right.setText("下一步("+size+")");
		
	}
    
    public void setAdapter(ImageGridPresenter.ImageGridAdapter adapter){
    	gridView.setAdapter(adapter);
    }
    
    public void initView() {
    	setContentView(R.layout.activity_image_grid);
        selectTotal = getIntent().getIntExtra("picked_size", 0);
        // Unlike AlbumActivity, max_select falls back to 0 here when the intent carries no value.
        maxSelect = getIntent().getIntExtra("max_select", 0);
        gridView = (GridView) findViewById(R.id.gridview);
        tv_right = (TextView)findViewById(R.id.tv_right);
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("照片");
        tv_right.setVisibility(View.VISIBLE);
        
        // A transparent selector keeps the grid from drawing its default highlight over pressed
        // cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public void initListener() {
    	setOnClick(R.id.iv_left);
    	tv_right = (TextView)setOnClick(R.id.tv_right);
    	setOnItemClick(gridView);
	}
    @Override
    public void initPresenter() {
    	mPresenter = new ImageGridPresenter(this);
    }

	@Override
	public void initData() {
		@SuppressWarnings("unchecked")
        ArrayList<ImageItem> dataList = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		((ImageGridPresenter)mPresenter).setSelectTotal(selectTotal);
		((ImageGridPresenter)mPresenter).setMaxSelect(maxSelect);
		((ImageGridPresenter)mPresenter).initData(dataList);
	}
}
