/*
 * Reads the screen width and converts dip to pixels from the context's display metrics.
 */
package com.cl.util;

import android.content.Context;

public class ScreenManager {

	private Context context;

	public ScreenManager(Context context) {
		this.context = context;
	}

	public int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public int convertDipToPx(int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 gives
		// 4.5, plus 0.5 is 5.0, so 5 px.
		return (int) (dip * scale + 0.5f);
	}
}
