package com.norledor.app.api.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP for the ApiManager classes: GET with a query string and POST with a form body, both
 * UTF-8 URL-encoded. Every call returns the response body, or null when the request fails
 * (no connection, timeout, or a status other than 2xx); ApiManager passes null on as "no reply".
 */
public class HttpUtil {

	private final static String UTF_8 = "UTF-8";
	private final static int TIMEOUT_CONNECTION = 10 * 1000;
	private final static int TIMEOUT_SOCKET = 20 * 1000;

	/**
	 * Appends params to url as a query string: "?" or, when url already has a query, "&".
	 * Null values are left out.
	 */
	public static String _MakeURL(Context context, String url, Map<String, Object> params) {
		String query = makeQuery(params);
		if (query.length() == 0) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? '?' : '&') + query;
	}

	/**
	 * GET url; the body as text.
	 */
	public static String http_get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = openConnection(url);
			conn.setRequestMethod("GET");
			return readResponse(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * POST params as application/x-www-form-urlencoded; the body as text. Null values are left
	 * out.
	 */
	public static String post(Context context, String url, Map<String, Object> params) {
		HttpURLConnection conn = null;
		try {
			byte[] body = makeQuery(params).getBytes(UTF_8);
			conn = openConnection(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream os = conn.getOutputStream();
			try {
				os.write(body);
			} finally {
				os.close();
			}
			return readResponse(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static HttpURLConnection openConnection(String url) throws IOException {
		// A few paths are built as "host//api/...": sent as "/api/...", the path web servers read
		// there (the JDK's server refuses a request target that starts with "//").
		url = url.replaceFirst("^(\\w+://[^/]+)/{2,}", "$1/");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_CONNECTION);
		conn.setReadTimeout(TIMEOUT_SOCKET);
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept-Charset", UTF_8);
		return conn;
	}

	private static String readResponse(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			System.err.println("HttpUtil: " + conn.getURL() + " -> HTTP " + code);
			return null;
		}
		InputStream is = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return new String(out.toByteArray(), UTF_8);
		} finally {
			is.close();
		}
	}

	/**
	 * "k1=v1&k2=v2", keys and values URL-encoded as UTF-8, values through their text.
	 */
	private static String makeQuery(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		try {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), UTF_8));
				sb.append('=');
				sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), UTF_8));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
