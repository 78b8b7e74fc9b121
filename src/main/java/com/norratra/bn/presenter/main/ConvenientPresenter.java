/*
 * Sets up a four-page pager for the convenience screen, each page inflated from the same layout.
 * initPage must run before the pager is shown, because the adapter reads views for its count and
 * its pages. Each page it builds is passed to initPageView, which picks a branch by the fragment's
 * current item rather than by that page's own position. ActivityAdapter is a single-layout list
 * adapter over AroundActivityEntity items.
 */
package com.norratra.bn.presenter.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cl.base.BaseSingleAdapter;
import com.cl.base.BaseSingleViewHolder;
import com.norratra.R;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.entity.convenient.AroundActivityEntity;
import com.norratra.bn.fragment.convenient.ConvenientFragment;
import com.norratra.util.XBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ConvenientPresenter extends XBasePresenter {
	public ConvenientFragment mFragment;
	public MainActivity mAct;
		private ArrayList<View> views;
	public ConvenientPresenter(MainActivity mAct,
			ConvenientFragment mFragment) {
		super(mAct, mFragment);
		this.mAct = mAct;
		this.mFragment = mFragment;
	}
	


	public void initPage(LayoutInflater inflater){
		views = new ArrayList<View>();
		views.add(inflater.inflate(R.layout.page_activity, null));
		views.add(inflater.inflate(R.layout.page_activity, null));
		views.add(inflater.inflate(R.layout.page_activity, null));
		views.add(inflater.inflate(R.layout.page_activity, null));
		mFragment.setPageAdapter(new ActivityPagerAdapter());
	}
	public void initPageView(View parentView){
		// The branch depends on the page on screen, not the page being built, so neighbour pages
		// created at the same moment take the same branch.
		switch (mFragment.getCurrentItem()) {
		case 0:initActivity(parentView);
			break;
		case 1:initActivity(parentView);
			break;
		case 2:initActivity(parentView);
			break;
		case 3:initActivity(parentView);
			break;
		}
	}
	
	private void initActivity(View parentView) {
		
	}
	public class ActivityPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes by position from views, the same view that instantiateItem added for that
			// position.
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = views.get(position);
			container.addView(v, 0);
			initPageView(v);
			return v;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes any data change recreate every page.
			return POSITION_NONE;
		}
	}

	public class ActivityAdapter extends BaseSingleAdapter<AroundActivityEntity>{

		public ActivityAdapter(Context context, List<AroundActivityEntity> data,
				int itemLayoutId) {
			super(context, data, itemLayoutId);
		}

		@Override
		public void convert(BaseSingleViewHolder holder,
				AroundActivityEntity data, int position) {
			
		}
		
	}
}
