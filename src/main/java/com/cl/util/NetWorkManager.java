/*
 * Reports whether the device has an active network that is connected, asking the connectivity
 * service on each call; having no active network counts as not connected.
 */
package com.cl.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkManager {

	private Context context;

	public NetWorkManager(Context context) {
		this.context = context;
	}

	public boolean isNetConnected() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
