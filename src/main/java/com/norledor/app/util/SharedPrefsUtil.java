/*
 * Wraps SharedPreferences so a caller names the preferences file (setting), the key and the value
 * in one call. Every write commits at once, and every read falls back to the given default.
 */
package com.norledor.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {
	public static void putValue(Context context, String setting, String key,
			int value) {
		SharedPreferences.Editor sp = context.getSharedPreferences(setting, Context.MODE_PRIVATE).edit(); 
		sp.putInt(key, value); 
		// commit writes to disk synchronously on the calling thread, unlike apply, which writes in
		// the background; its success flag is discarded here.
		sp.commit();
	}

	public static void putValue(Context context, String setting, String key,
			boolean value) {
		SharedPreferences.Editor sp = context.getSharedPreferences(setting, Context.MODE_PRIVATE).edit(); 
		sp.putBoolean(key, value); 
		sp.commit();
	}

	public static void putValue(Context context, String setting, String key,
			String value) {
		SharedPreferences.Editor sp = context.getSharedPreferences(setting, Context.MODE_PRIVATE).edit(); 
		sp.putString(key, value); 
		sp.commit(); 
	}

	public static int getValue(Context context, String setting, String key, 
			int defValue) {
		SharedPreferences sp = context.getSharedPreferences(setting, Context.MODE_PRIVATE); 
		// The default is returned only when the key is absent; a key stored under another type
		// makes getInt throw ClassCastException.
		int value = sp.getInt(key, defValue); 
		return value;
	}

	public static boolean getValue(Context context, String setting, String key, 
			boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(setting, Context.MODE_PRIVATE); 
		boolean value = sp.getBoolean(key, defValue); 
		return value;
	}

	public static String getValue(Context context, String setting, String key, 
			String defValue) {
		SharedPreferences sp = context.getSharedPreferences(setting, Context.MODE_PRIVATE); 
		String value = sp.getString(key, defValue); 
		return value;
	}
}
