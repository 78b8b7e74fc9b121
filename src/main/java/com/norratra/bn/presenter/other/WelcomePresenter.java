/*
 * Runs the welcome screen's short delay. countDown starts a one-second timer whose finish opens
 * MainActivity, closes the welcome activity and, on API levels from ECLAIR up, sets
 * R.anim.alpha_out as the exit transition. cancelCountDown stops a started timer; before countDown
 * it does nothing, because the timer is still null. The nested pager adapter shows one page per
 * element of the views list.
 */
package com.norratra.bn.presenter.other;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cl.util.DeviceManager;
import com.norratra.R;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.activity.other.WelcomeActivity;
import com.norratra.util.XBasePresenter;

import java.util.List;

public class WelcomePresenter extends XBasePresenter{
	
	WelcomeActivity mAct;
	List<View> views;
	private CountDownTimer timer;
	
	public WelcomePresenter(WelcomeActivity activity) {
		super(activity);
		mAct = activity;
	}

	public void countDown() {
		// The 500 ms tick interval has no effect because onTick is empty; only onFinish, after
		// 1000 ms, acts.
		timer=new CountDownTimer(1000, 500) {
			
			@Override
			public void onTick(long millisUntilFinished) {
			}
			
			@Override
			public void onFinish() {
				toAdvert();
			}
		};
		timer.start();
	}

	/** Stops the timer of countDown, so a screen that is gone opens nothing. */
	public void cancelCountDown() {
		if (timer != null)
			timer.cancel();
	}
	
	private void toAdvert(){
		jump(new Intent(mAct,MainActivity.class));
		mAct.finish();
		if(DeviceManager.getAppInfoManager().getApiVersion()>=Build.VERSION_CODES.ECLAIR)
			mAct.overridePendingTransition(0, R.anim.alpha_out);
	}
	
	class ViewPagerAdapter extends PagerAdapter{
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inserts the page at child index 0 and returns the view itself as the page key, which
			// isViewFromObject matches by identity.
			container.addView(views.get(position),0);
			return views.get(position);
		}
		
		@Override
		public int getCount() {
			return views.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

}
