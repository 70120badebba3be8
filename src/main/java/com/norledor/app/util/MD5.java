/*
 * Hashes text with MD5 and writes the 16-byte digest as 32 lower-case hex digits, two per byte,
 * high nibble first.
 */
package com.norledor.app.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * MD5 of the UTF-8 bytes as 32 lower-case hex digits. null is digested like "" (ApiManager
	 * hashes a signing string that may never have been set).
	 */
	public static String md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((str == null ? "" : str).getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// & 0x0f drops the sign bits that >> copies from a negative byte: (byte) 0xA5 >> 4
				// is -6, and -6 & 0x0f is 10, which gives 'a'.
				out[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform supports MD5 and UTF-8, so these are not expected; they become
			// unchecked exceptions.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
