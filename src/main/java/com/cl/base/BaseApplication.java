/*
 * Keeps a global handle to the running Application and a list of activities that register
 * themselves, so that shutAllActivity can finish every one of them. The instance is set in
 * onCreate before initData runs, so getInstance returns null until the framework has created the
 * application.
 */
package com.cl.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Application that keeps every open screen, so that they can all be closed at once.
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;

	private List<Activity> activities = new ArrayList<Activity>();

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initData();
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
	}

	public void addActivity(Activity act) {
		activities.add(act);
	}

	public void removeActivity(Activity act) {
		activities.remove(act);
	}

	/**
	 * 关闭所有页面
	 */
	public void shutAllActivity() {
		// Walks a copy, so a removeActivity call made while an activity is finishing cannot change
		// the list being walked.
		for (Activity act : new ArrayList<Activity>(activities)) {
			act.finish();
		}
		activities.clear();
	}
}
