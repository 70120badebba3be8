/*
 * Shows messages as one shared toast, ended through a Handler on the main looper. Show cancels any
 * toast on screen and any pending cancel, makes and shows the new toast, then posts cancelRunnable
 * to end it after duration.
 */
package com.norledor.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one on screen instead of queueing behind it.
 */
public class MyToast {

	private static Toast mToast;

	private static final Handler mHandler = new Handler(Looper.getMainLooper());

	private static final Runnable cancelRunnable = new Runnable() {
		@Override
		public void run() {
			if (mToast != null) {
				mToast.cancel();
			}
		}
	};

	/**
	 * Shows msg for about duration ms. Android keeps a toast at most about 3.5 s, so longer
	 * values show it for that long.
	 */
	public static void Show(Context context, String msg, int duration) {
		// Drops the cancel posted for the previous message, so that cancel cannot cut the new
		// toast short.
		mHandler.removeCallbacks(cancelRunnable);
		// Example: 1000 ms uses the short length and is cancelled after 1 s; 3000 ms uses the long
		// length.
		int length = duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
		if (mToast != null) {
			mToast.cancel();
		}
		// The application context keeps the static toast from holding on to an activity.
		mToast = Toast.makeText(context.getApplicationContext(), msg, length);
		mToast.show();
		mHandler.postDelayed(cancelRunnable, duration);
	}

	/**
	 * Shows msg for the short toast time.
	 */
	public static void Show(Context context, String msg) {
		Show(context, msg, 2000);
	}
}
