/*
 * Shows toasts through one shared Toast object, reusing it for successive text messages so that a
 * new message replaces the one on screen instead of queuing. Switching between text and
 * custom-view toasts cancels and discards the old Toast first through checkLastType, and show
 * records the new type. setContext must be called before the first show, because Toast.makeText
 * needs the context. The duration is fixed when the Toast is created, so a long call after a short
 * one of the same type keeps the short duration.
 */
package com.cl.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastManager {
	private static Context context;
	/**
	 * These values equal Android's Gravity TOP, CENTER, LEFT, RIGHT and BOTTOM, and are passed to
	 * setGravity.
	 */
	public static final int TOP = 48;
	public static final int CENTER = 17;
	public static final int LEFT = 3;
	public static final int RIGHT = 5;
	public static final int BOTTOM = 80;
	/**
	 * These equal Toast.LENGTH_LONG (1) and Toast.LENGTH_SHORT (0).
	 */
	public static final int TIME_LONG = 1;
	public static final int TIME_SHORT = 0;
	private static Toast toast = null;
	/**
	 * 0 matches neither type; it is compared only when a toast exists, and that always follows a
	 * show.
	 */
	private static int lastToastType = 0;
	private static final int IS_TEXT = 1;
	private static final int IS_VIEW = 2;

	public static void setContext(Context context) {
		ToastManager.context = context;
	}

	private ToastManager() {
	}

	public static void showLO(Object information) {
		String info = String.valueOf(information);
		checkLastType(IS_TEXT);
		if (toast == null) {
			toast = Toast.makeText(context, info, Toast.LENGTH_LONG);
		} else {
			// setText works only on a toast made by makeText; checkLastType keeps a view toast
			// from being reused here.
			toast.setText(info);
		}
		show(IS_TEXT);
	}

	public static void showLI(int information) {
		checkLastType(IS_TEXT);
		if (toast == null) {
			toast = Toast.makeText(context, information, Toast.LENGTH_LONG);
		} else {
			toast.setText(information);
		}
		show(IS_TEXT);
	}

	public static void showLO(Object information, int location) {
		String info = String.valueOf(information);
		checkLastType(IS_TEXT);
		if (toast == null) {
			toast = Toast.makeText(context, info, Toast.LENGTH_LONG);
		} else {
			toast.setText(info);
		}
		// The gravity set here stays on the shared Toast for later calls without a location, until
		// a type switch recreates it.
		gravity(location);
		show(IS_TEXT);
	}

	public static void showLI(int information, int location) {
		checkLastType(IS_TEXT);
		if (toast == null) {
			toast = Toast.makeText(context, information, Toast.LENGTH_LONG);
		} else {
			toast.setText(information);
		}
		gravity(location);
		show(IS_TEXT);
	}

	public static void showLV(View view, int location) {
		checkLastType(IS_VIEW);
		if (toast == null) {
			// makeText only supplies a Toast bound to the context; its text view is replaced by
			// setView.
			toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
		}
		gravity(location);
		toast.setView(view);
		show(IS_VIEW);
	}

	public static void showSO(Object information) {
		String info = String.valueOf(information);
		checkLastType(IS_TEXT);
		if (toast == null) {
			toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
		} else {
			toast.setText(info);
		}
		show(IS_TEXT);
	}

	public static void showSI(int information) {
		checkLastType(IS_TEXT);
		if (toast == null) {
			toast = Toast.makeText(context, information, Toast.LENGTH_SHORT);
		} else {
			toast.setText(information);
		}
		show(IS_TEXT);
	}

	public static void showSO(Object information, int location) {
		String info = String.valueOf(information);
		checkLastType(IS_TEXT);
		if (toast == null) {
			toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
		} else {
			toast.setText(info);
		}
		gravity(location);
		show(IS_TEXT);
	}

	public static void showSI(int information, int location) {
		checkLastType(IS_TEXT);
		if (toast == null) {
			toast = Toast.makeText(context, information, Toast.LENGTH_SHORT);
		} else {
			toast.setText(information);
		}
		gravity(location);
		show(IS_TEXT);
	}

	public static void showSV(View view, int location) {
		checkLastType(IS_VIEW);
		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		gravity(location);
		toast.setView(view);
		show(IS_VIEW);
	}

	private static void gravity(int location) {
		// No x or y offset is applied.
		toast.setGravity(location, 0, 0);
	}

	private static void show(int type) {
		lastToastType = type;
		toast.show();
	}

	private static void checkLastType(int type) {
		// A type change forces a new Toast, because setText fails on a view toast and a text
		// toast's view would otherwise be swapped out.
		if (toast != null && type != lastToastType) {
			toast.cancel();
			toast = null;
		}
	}
}
