package com.norledor.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 字符串操作工具包
 */
public class StringUtils {

	private final static String QINIU_SUFFIX_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

	/**
	 * One Random, seeded when the class loads, serves every suffix.
	 */
	private final static Random random = new Random();

	/**
	 * The server's own date text, for example "2017-03-08 14:05:09".
	 */
	private final static String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * null, "", the text "null" (a missing map value through String.valueOf, as the operator
	 * screens check their pictures) and text of only blanks count as empty.
	 */
	public static boolean isEmpty(String input) {
		if (input == null || "".equals(input) || "null".equals(input)) {
			return true;
		}
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			// Only space, tab, CR and LF count as blank; other whitespace, such as a non-breaking
			// space, makes the text non-empty.
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	/**
	 * For values taken from a Map: a missing value, or one whose text is empty or "null", counts
	 * as null.
	 */
	public static boolean isNull(Object obj) {
		if (obj == null) {
			return true;
		}
		String str = obj.toString();
		// Unlike isEmpty, this also treats "NULL" or " null " as null, since the text is trimmed
		// and compared ignoring case.
		return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
	}

	/**
	 * 字符串转整数; blank or non-numeric text gives defValue. "12.0" gives 12.
	 */
	public static int toInt(String str, int defValue) {
		if (isEmpty(str)) {
			return defValue;
		}
		String s = str.trim();
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			try {
				// Fallback for decimal text: "12.9" and "-3.7" truncate toward zero to 12 and -3,
				// and "3000000000" is clamped by the cast to 2147483647.
				return (int) Double.parseDouble(s);
			} catch (NumberFormatException ex) {
				return defValue;
			}
		}
	}

	/**
	 * 对象转整数; null or non-numeric gives 0. A Number is used directly, anything else through
	 * its text, so a view tag holding 2 or "2" both give 2.
	 */
	public static int toInt(Object obj) {
		if (obj == null) {
			return 0;
		}
		if (obj instanceof Number) {
			// intValue truncates, so a Double of 2.7 gives 2.
			return ((Number) obj).intValue();
		}
		return toInt(obj.toString(), 0);
	}

	/**
	 * 字符串转浮点数; blank or non-numeric text gives defValue.
	 */
	public static double toDouble(String str, double defValue) {
		if (isEmpty(str)) {
			return defValue;
		}
		try {
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	/**
	 * Time to the minute, "yyyy-MM-dd HH:mm". See toDate for the accepted input.
	 */
	public static String toTimeString(String time) {
		return formatTime(time, "yyyy-MM-dd HH:mm");
	}

	/**
	 * Time to the second, "yyyy-MM-dd HH:mm:ss". See toDate for the accepted input.
	 */
	public static String toDateTimeString(String time) {
		return formatTime(time, SERVER_DATE_FORMAT);
	}

	/**
	 * Random suffix for Qiniu picture keys: length characters from a-z and 0-9, for example
	 * "k3x0" for length 4.
	 */
	public static String buildQiniuPicSuffix(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			// Each of the 36 symbols is picked independently; a length of 0 or less gives "".
			sb.append(QINIU_SUFFIX_CHARS.charAt(random.nextInt(QINIU_SUFFIX_CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * Text that is not a time is returned unchanged, and blank input gives "".
	 */
	private static String formatTime(String time, String pattern) {
		if (isEmpty(time)) {
			return "";
		}
		Date date = toDate(time.trim());
		if (date == null) {
			// The unparsed text is returned as it is, so a screen still has something to show.
			return time;
		}
		// A new formatter per call keeps calls from different threads apart, since
		// SimpleDateFormat holds state while it works.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Accepts the server's date text ("yyyy-MM-dd HH:mm:ss", or only "yyyy-MM-dd HH:mm") or a
	 * Unix time in seconds (up to 10 digits) or milliseconds. Anything else gives null.
	 */
	private static Date toDate(String time) {
		// Digits only: signed or decimal timestamps fall through to the date patterns and end as
		// null.
		if (time.matches("\\d+")) {
			try {
				long value = Long.parseLong(time);
				// Up to 10 digits counts as seconds, so "1488953109" becomes 1488953109000 ms; 13
				// digits is taken as milliseconds already.
				return new Date(time.length() <= 10 ? value * 1000L : value);
			} catch (NumberFormatException e) {
				// More than 19 digits overflows a long and gives null.
				return null;
			}
		}
		// The seconds pattern goes first, because the minutes pattern would also accept text with
		// seconds and drop them.
		String[] patterns = {SERVER_DATE_FORMAT, "yyyy-MM-dd HH:mm"};
		for (String pattern : patterns) {
			try {
				// parse is lenient by default and may stop before the end of the text, so trailing
				// text is ignored and month 13 rolls into January of the next year.
				return new SimpleDateFormat(pattern).parse(time);
			} catch (ParseException e) {
				// 尝试下一种格式
			}
		}
		return null;
	}
}
