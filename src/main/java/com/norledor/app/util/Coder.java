/*
 * Computes an HMAC-MD5 of raw bytes with a text key; KEY_MAC names the algorithm for both the key
 * spec and the Mac.
 */
package com.norledor.app.util;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名算法
 */
public class Coder {

	public static final String KEY_MAC = "HmacMD5";

	/**
	 * HMAC of data, with the UTF-8 bytes of key as the secret.
	 */
	public static byte[] encryptHMAC(byte[] data, String key) throws Exception {
		Key secretKey = new SecretKeySpec(key.getBytes("UTF-8"), KEY_MAC);
		Mac mac = Mac.getInstance(secretKey.getAlgorithm());
		mac.init(secretKey);
		return mac.doFinal(data);
	}
}
