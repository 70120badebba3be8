/*
 * Stores and reads single values in one private preferences file, choosing the typed
 * SharedPreferences call from the runtime class of the value on put and of the default on get. A
 * key must be read with a default of the type it was stored with; SharedPreferences fails with
 * ClassCastException on a mismatch.
 */
package com.norledor.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All keys live in one private preferences file. The type of the value (or of the default
 * value on reading) decides which typed accessor is used.
 */
public class SPUtils {

	public static final String FILE_NAME = "share_data";

	/**
	 * String, Integer, Boolean, Float and Long are stored with their own type; any other value is
	 * stored as its text, and null as "".
	 */
	public static void put(Context context, String key, Object object) {
		// A new editor for each call, so each put is written on its own.
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			// Double and other Number types are not listed, so they fall to the last branch.
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Example: 2.5d is stored as the String "2.5" and must later be read with a String
			// default.
			editor.putString(key, object == null ? "" : object.toString());
		}
		// commit writes synchronously and waits for the result, so a get right after sees the
		// value.
		editor.commit();
	}

	/**
	 * The value comes back with the type of defaultObject, which is also returned when the key
	 * is absent. A null default reads the key as a String (null when absent).
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		} else if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		}
		// A Double or any other default also ends here, and its value is not used as the fallback.
		return sp.getString(key, null);
	}
}
