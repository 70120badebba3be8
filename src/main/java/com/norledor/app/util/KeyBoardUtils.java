/*
 * Hides the soft keyboard through the input method service, using the window token of the given
 * EditText.
 */
package com.norledor.app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyBoardUtils {

	/**
	 * 关闭软键盘 of the window that holds mEditText. Nothing happens when the view is not attached.
	 */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && mEditText != null) {
			// Flags 0 hides the keyboard however it was opened, whether by the user or by code.
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		}
	}
}
