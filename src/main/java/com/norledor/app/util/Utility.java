/*
 * Static helpers for UI code: clipboard copy and paste with an optional toast, dp and sp
 * conversion to pixels, screen metrics, showing and hiding the soft keyboard, and reading a text
 * asset. The two public copy methods share the private copy step. That step decides whether
 * anything was copied, and so whether a toast may follow. The other helpers stand alone and each
 * needs only a Context.
 */
package com.norledor.app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Utility {

	/**
	 * 复制到剪贴板 and confirm with a toast: msg, or "复制成功" when msg is empty. Empty text copies
	 * nothing.
	 */
	public static void copyToClipBoard(Context context, String text, String msg) {
		if (copy(context, text)) {
			MyToast.Show(context, StringUtils.isEmpty(msg) ? "复制成功" : msg, 1000);
		}
	}

	/**
	 * Like copyToClipBoard, but quiet: a toast only when msg is given.
	 */
	public static void copyToClipBoard1(Context context, String text, String msg) {
		if (copy(context, text) && !StringUtils.isEmpty(msg)) {
			MyToast.Show(context, msg, 1000);
		}
	}

	/**
	 * Null or empty text returns false without touching the clipboard, which is how both public
	 * copy methods skip their toast; other text replaces the primary clip under the label "text".
	 */
	private static boolean copy(Context context, String text) {
		if (text == null || text.length() == 0) {
			return false;
		}
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
		return true;
	}

	/**
	 * 粘贴: the text of the clipboard's first item, or "" when it holds none.
	 */
	public static String paste(Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm == null || !cm.hasPrimaryClip()) {
			return "";
		}
		ClipData clip = cm.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0) {
			return "";
		}
		// coerceToText also gives a text form for items that hold a URI or an intent instead of
		// plain text.
		CharSequence text = clip.getItemAt(0).coerceToText(context);
		return text == null ? "" : text.toString();
	}

	/**
	 * dp to whole pixels, rounded.
	 */
	public static int dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3dp at
		// density 1.5 is 4.5, plus 0.5 gives 5 px.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * sp to whole pixels, rounded; follows the user's font size setting.
	 */
	public static int sp2px(Context context, float sp) {
		// scaledDensity is density times the user's font scale: 10sp with scaledDensity 2.25 is
		// 22.5, plus 0.5 gives 23 px.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * fontScale + 0.5f);
	}

	/**
	 * Metrics of the whole screen (widthPixels, heightPixels, density).
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// The default display fills dm in place, and each call makes a new DisplayMetrics, so
		// callers may keep or change the result.
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * 弹出软键盘 for view, which takes the focus first.
	 */
	public static void showSoftInputMethod(Context context, View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		// Focus is taken first because the input method manager shows the keyboard for the focused
		// view; SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * 收起软键盘 of the window that holds view.
	 */
	public static void collapseSoftInputMethod(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED; a null view
			// is skipped because its window token is needed.
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Text of a file in assets/, read as UTF-8. A missing file gives "".
	 */
	public static String getJson(Context context, String fileName) {
		StringBuilder sb = new StringBuilder();
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are appended with no separator, so line breaks do not appear in the
				// result; JSON parses the same without them.
				sb.append(line);
			}
		} catch (IOException e) {
			// On an open or read failure the text gathered so far is returned, which is "" when
			// the file cannot be opened.
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
}
