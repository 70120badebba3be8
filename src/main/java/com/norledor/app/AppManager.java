/*
 * Holds one static stack of open activities behind a lazily created instance, so any screen can
 * finish another screen or close them all. Every change goes through synchronized methods of that
 * one instance.
 */
package com.norledor.app;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序Activity管理类: the open activities, the newest on top. BaseActivity adds each one in
 * onCreate and takes it out in onDestroy.
 */
public class AppManager {

	/**
	 * Static and created on the first add, so it is null until then, which both finish methods
	 * check.
	 */
	private static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
	}

	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * Takes activity off the stack and finishes it unless it is finishing already.
	 */
	public synchronized void finishActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		if (activityStack != null) {
			activityStack.remove(activity);
		}
		// The isFinishing check skips a second finish call for an activity that is already
		// closing.
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * 退出应用程序: finishes every open activity, newest first, so no screen stays.
	 */
	public synchronized void AppExit(Context context) {
		if (activityStack == null) {
			return;
		}
		// Pops until empty, so the stack is cleared, and the newest activity is finished first.
		while (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
