/*
 * Turns raw bytes into single-line Base64 text through Android's Base64 class.
 */
package com.norledor.app.util;

import android.util.Base64;

public class Base64Utils {

	/**
	 * Standard Base64 on one line (no line breaks), for example for a signature parameter.
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
