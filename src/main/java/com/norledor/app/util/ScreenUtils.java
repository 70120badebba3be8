/*
 * Reads the default display's size in pixels through the window manager.
 */
package com.norledor.app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸, in pixels.
 */
public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		return getMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getMetrics(context).heightPixels;
	}

	private static DisplayMetrics getMetrics(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		// Gives the area available to the app, which can leave out system bars, and follows the
		// current rotation, so width and height swap in landscape.
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics;
	}
}
