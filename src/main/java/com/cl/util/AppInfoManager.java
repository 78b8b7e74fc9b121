/*
 * Reads this app's version name, version code and label from the PackageManager once, at
 * construction, with fixed fallbacks when the lookup fails. It also reports the device's Android
 * API level.
 */
package com.cl.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppInfoManager {
	private PackageManager packageManager;
	private PackageInfo packageInfo;
	private Context context;
	/**
	 * False when the package lookup failed; the getters then return "1", 1 or null.
	 */
	private boolean hasInfo;

	public AppInfoManager(Context context) {
		try {
			this.context = context;
			packageManager = context.getPackageManager();
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			hasInfo = true;
		} catch (PackageManager.NameNotFoundException e) {
			hasInfo = false;
		}
	}

	public String getVersionName() {
		return hasInfo ? packageInfo.versionName : "1";
	}

	public int getVersionCode() {
		return hasInfo ? packageInfo.versionCode : 1;
	}

	public String getAppName() {
		String name = null;
		if (hasInfo) {
			int labelRes = packageInfo.applicationInfo.labelRes;
			name = context.getResources().getString(labelRes);
		}
		return name;
	}

	public int getApiVersion() {
		int version = 0;
		try {
			// SDK_INT is read as a plain static int field.
			version = Build.VERSION.SDK_INT;
		} catch (NumberFormatException e) {
		}
		return version;
	}
}
