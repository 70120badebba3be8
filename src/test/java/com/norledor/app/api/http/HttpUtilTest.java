/*
 * Checks two helpers that every request path uses. HttpUtil._MakeURL appends a parameter map to a
 * base URL as an encoded query string, and MD5.md5 returns the digest that request signatures are
 * built from, as lowercase hex.
 */
package com.norledor.app.api.http;

import static org.junit.Assert.assertEquals;

import com.norledor.app.util.MD5;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** The query strings every request rests on, and the signature ApiManager builds with MD5. */
public class HttpUtilTest {

	@Test
	public void queryIsEncodedAndLeavesOutNullValues() {
		// A LinkedHashMap keeps insertion order, so the query pairs come out in a fixed order and
		// the expected string can be matched exactly.
		Map<String, Object> params = new LinkedHashMap<>();
		// The value is percent-encoded as UTF-8 bytes: spaces become plus signs and the ampersand
		// becomes %26, so the value cannot split the query into extra pairs.
		params.put("seller_nick", "好店 & 铺");
		params.put("pageIndex", 2);
		// A null value drops its whole pair, so no band_name key appears in the result.
		params.put("band_name", null);
		assertEquals("http://h/api/task/taskList?seller_nick=%E5%A5%BD%E5%BA%97+%26+%E9%93%BA&pageIndex=2",
				HttpUtil._MakeURL(null, "http://h/api/task/taskList", params));
		// When the base already carries a query, the new pairs are joined with an ampersand
		// instead of a second question mark.
		assertEquals("http://h/help/comm_help?file_name=rule&pageIndex=2",
				HttpUtil._MakeURL(null, "http://h/help/comm_help?file_name=rule", singletonMap("pageIndex", 2)));
		// An empty map returns the base unchanged, with no trailing question mark.
		assertEquals("http://h/a", HttpUtil._MakeURL(null, "http://h/a", new LinkedHashMap<String, Object>()));
	}

	@Test
	public void signatureIsLowerCaseHexMd5() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.md5(""));
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.md5("123456"));
	}

	private static Map<String, Object> singletonMap(String k, Object v) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put(k, v);
		return m;
	}
}
