package com.norledor.app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

	/**
	 * Static and shared by the whole process; an activity stays referenced until it is removed
	 * from this list.
	 */
	public static List<Activity> activityList = new ArrayList<Activity>();
	public static int num = 9;

}
