/*
 * Wraps AsyncTask so callers supply three optional steps: a synchronous pre-step, background work,
 * and a main-thread result handler. Exceptions from the pre-step or the work are printed and do
 * not stop the later steps.
 */
package com.norledor.app.asynctask;

import android.os.AsyncTask;

/**
 * Runs a Callable off the main thread and hands its result to a Callback on the main thread.
 */
public class AsyncTaskUtils {

	/**
	 * callEarliest runs at once on the calling thread; callable runs in an AsyncTask (one after
	 * another, so replies come back in the order the requests were made); callback gets the result
	 * on the main thread, or null when callable threw. Any of the three may be null.
	 */
	public static <T> void doAsync(final CallEarliest<T> callEarliest, final Callable<T> callable, final Callback<T> callback) {
		if (callEarliest != null) {
			try {
				callEarliest.onCallEarliest();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The AsyncTask is created and executed here, so doAsync must itself be called on the main
		// thread.
		new AsyncTask<Void, Void, T>() {
			@Override
			protected T doInBackground(Void... params) {
				if (callable == null) {
					return null;
				}
				try {
					// An exception here becomes a null result, so the callback cannot tell a
					// failure from a genuine null.
					return callable.call();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(T result) {
				if (callback != null) {
					callback.onCallback(result);
				}
			}
		}.execute();
	}
}
