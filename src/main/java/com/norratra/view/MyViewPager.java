/*
 * Lets finger paging on a ViewPager be switched off. With noScroll set, both touch handlers return
 * false, so the pager neither intercepts nor consumes gestures. The nested scroller is put into
 * the pager's private field by reflection, and from then on it replaces every scroll duration with
 * a fixed one.
 */
package com.norratra.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose paging by finger can be switched off, with a slower scroller for page changes.
 */
public class MyViewPager extends ViewPager {

	private boolean noScroll = false;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !noScroll && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !noScroll && super.onInterceptTouchEvent(ev);
	}

	/**
	 * Scroller that takes its time over a page change.
	 */
	public static class ViewPagerScroller extends Scroller {

		private int mScrollDuration = 1000;

		public ViewPagerScroller(Context context) {
			super(context);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// Ignores the caller's duration, so every page change takes mScrollDuration, which is
			// 1000 ms.
			super.startScroll(startX, startY, dx, dy, mScrollDuration);
		}

		public void initViewPagerScroll(ViewPager viewPager) {
			try {
				Field mScroller = ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
				mScroller.set(viewPager, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
