/*
 * Four-tab screen that keeps a RadioGroup and a MyViewPager in step. Checking a radio button moves
 * the pager to a fixed page with smooth scrolling, and selecting a page checks the matching
 * button. initPresenter must run before initView, because initView calls the presenter's initPage
 * while building the layout. The presenter hands back a pager adapter through setPageAdapter and
 * can read the visible page through getCurrentItem.
 */
package com.norratra.bn.fragment.convenient;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cl.base.BaseActivity;
import com.cl.base.BaseFragment;
import com.cl.base.BasePresenter;
import com.norratra.R;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.presenter.main.ConvenientPresenter;
import com.norratra.view.MyViewPager;

public class ConvenientFragment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
	
	private RadioGroup rg_convenient;
	private MyViewPager vp_convenient;
	private ListView listView;
	public ConvenientPresenter mPresenter;
	public MainActivity mAct;
	
	
	@Override
	public BasePresenter initPresenter(BaseActivity act) {
		// The cast assumes the host is a MainActivity; any other BaseActivity throws
		// ClassCastException here.
		mAct = (MainActivity) act;
		mPresenter = new ConvenientPresenter(mAct, this);
		return mPresenter;
	}

	@Override
	public View initView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.fragment_convenient, null);
		rg_convenient = (RadioGroup) v.findViewById(R.id.rg_convenient);
		rg_convenient.setOnCheckedChangeListener(this);
		
		vp_convenient = (MyViewPager) v.findViewById(R.id.vp_convenient);
		
		
		
		mPresenter.initPage(inflater);//组件
		
		// The custom scroller is attached after the presenter has set up the pages and before the
		// page listener is registered.
		MyViewPager.ViewPagerScroller viewPagerScroller = new MyViewPager.ViewPagerScroller(mAct);  
		viewPagerScroller.initViewPagerScroll(vp_convenient);
		
		vp_convenient.setOnPageChangeListener(this);
		
		return v;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Button ids map to fixed page indexes: loan is 0, secure is 1, sell is 2 and activity is
		// 3. Any other id leaves the pager where it is.
		switch (checkedId) {
		case R.id.rb_loan:
			vp_convenient.setCurrentItem(0, true);
			break;
			
		case R.id.rb_secure:
			vp_convenient.setCurrentItem(1, true);
			break;

		case R.id.rb_sell:
			vp_convenient.setCurrentItem(2, true);
			break;
			
		case R.id.rb_activity:
			vp_convenient.setCurrentItem(3, true);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// This is the reverse of onCheckedChanged, using the same index-to-button mapping. A
		// position past 3 leaves the checked button unchanged.
		switch (position) {
		case 0:
			rg_convenient.check(R.id.rb_loan);
			break;
			
		case 1:
			rg_convenient.check(R.id.rb_secure);
			break;
			
		case 2:
			rg_convenient.check(R.id.rb_sell);
			break;
			
		case 3:
			rg_convenient.check(R.id.rb_activity);
			break;
		}
	}

	/**设置便民活动适配器
	 * @param adapter
	 */
	public void setActivityAdapter(ConvenientPresenter.ActivityAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void initActivity(View v) {
		
	}

	/**获取当前显示Page的Item
	 */
	public int getCurrentItem() {
		return vp_convenient.getCurrentItem();
	}

	public void setPageAdapter(PagerAdapter adapter) {
		vp_convenient.setAdapter(adapter);
	}
}
