/*
 * Gives static access to one private SharedPreferences file. setSharedPreferences must run before
 * getString or setString, because both read the field it sets. setString writes synchronously with
 * commit.
 */
package com.cl.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the whole app, set up once by the Application.
 */
public class SPManager {

	private static SharedPreferences sp;

	public static void setSharedPreferences(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public static void setString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
