/*
 * Static helpers shared by the task-hall tests. They seed the server store with a logged-in user
 * and that user's bound buyer accounts. They read and drive a ListView's rows, which are Maps
 * keyed by task_id_name. They step through the accept dialogs, and they fetch the trade a take
 * leaves behind. Only rows waits for a list's first page; the other row helpers read the adapter
 * as it stands, so a test calls rows (or waits some other way) before row or tap.
 */
package com.norledor.app.activity.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

import server.Store;
import server.UserRoutes;

/** What the task-hall tests share: a logged-in buyer with bound accounts, list rows and the accept dialogs. */
class TaskHall {

	/** A registered user with a verified phone, logged in on this phone. */
	static JSONObject logIn(AppDriver app, String account) {
		JSONObject u = UserRoutes.create(app.server.store, account, "pw");
		// Setting is_phone_vali to "1" means screens that check this field treat the user as
		// verified.
		u.put("is_phone_vali", "1");
		app.saveLogin(u);
		return u;
	}

	/** A buyer account as an operator's review leaves it. */
	static JSONObject band(Store st, JSONObject user, String platform, String name, String state, int useCount) {
		// The true argument makes fastjson keep keys in insertion order.
		JSONObject b = new JSONObject(true);
		b.put("userid", user.getString("id"));
		b.put("platform", platform);
		b.put("account", name);
		b.put("name", name);
		b.put("state", state);
		b.put("level_name", "一心");
		// use_count is stored as a string like every other field; the buyer screen turns it into
		// the day's allowance, e.g. 2 shows as (今日可接2单).
		b.put("use_count", String.valueOf(useCount));
		b.put("remark", "");
		// The tests keep the object returned by add and read the fields the app writes onto it
		// later.
		return st.add("bands", b);
	}

	/**
	 * A ListView with header or footer views wraps its adapter in HeaderViewListAdapter.
	 * Unwrapping it gives the app's own BaseAdapter, so getCount and getItem see only task rows;
	 * any other adapter type fails the cast.
	 */
	static BaseAdapter adapter(Activity a, int listId) {
		ListAdapter ad = ((ListView) a.findViewById(listId)).getAdapter();
		return (BaseAdapter) (ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad);
	}

	/** The task numbers the list shows, once its first page has come. */
	static List<String> rows(AppDriver app, Activity a, int listId) {
		// The condition holds only once the adapter has at least one row, so a list that stays
		// empty never satisfies it.
		app.waitUntil(() -> adapter(a, listId).getCount() > 0, 10);
		// The adapter is read again after the wait, so the loop sees the adapter the list holds
		// now.
		BaseAdapter ad = adapter(a, listId);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < ad.getCount(); i++) {
			// String.valueOf turns a row without task_id_name into "null" instead of failing.
			out.add(String.valueOf(((Map<?, ?>) ad.getItem(i)).get("task_id_name")));
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> row(Activity a, int listId, String taskIdName) {
		BaseAdapter ad = adapter(a, listId);
		for (int i = 0; i < ad.getCount(); i++) {
			Map<String, Object> r = (Map<String, Object>) ad.getItem(i);
			if (taskIdName.equals(r.get("task_id_name"))) {
				return r;
			}
		}
		return null;
	}

	/** Taps a task's row and returns the intent it starts. */
	static Intent tap(AppDriver app, Activity a, int listId, int rootId, String taskIdName) {
		BaseAdapter ad = adapter(a, listId);
		ListView lv = (ListView) a.findViewById(listId);
		for (int i = 0; i < ad.getCount(); i++) {
			if (taskIdName.equals(((Map<?, ?>) ad.getItem(i)).get("task_id_name"))) {
				// The click goes to a row view that getView builds fresh, with no view to reuse,
				// rather than to the view on screen.
				app.click(ad.getView(i, null, lv).findViewById(rootId));
				// Robolectric records a started activity instead of launching it, so the row's
				// target is read back here. The method returns null when no row matches.
				return shadowOf(a).getNextStartedActivity();
			}
		}
		return null;
	}

	/** Taps a buyer account's button when it shows, then "确定" in the confirm dialog. */
	static void takeWith(AppDriver app, Activity a, int buttonId) {
		View b = a.findViewById(buttonId);
		// The button counts as ready only when it is both visible and has a click listener; a tap
		// on a view that is visible but not yet wired would do nothing.
		app.waitUntil(() -> b.getVisibility() == View.VISIBLE && b.hasOnClickListeners(), 10);
		app.click(b);
		// This assumes the button tap has just opened the confirm dialog, so the latest dialog is
		// that one.
		app.click(ShadowDialog.getLatestDialog().findViewById(R.id.ui_return));
	}

	/** The answer dialog after taking a task (its text), once it shows. */
	static SweetAlertDialog answer(AppDriver app) {
		// A SweetAlertDialog that is showing but has no visible confirm button does not count as
		// the answer yet.
		app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.sweet_alert_confirm).getVisibility() == View.VISIBLE, 10);
		Dialog d = ShadowDialog.getLatestDialog();
		// The result is null when the latest dialog is some other kind.
		return d instanceof SweetAlertDialog ? (SweetAlertDialog) d : null;
	}

	static String text(Dialog d, int id) {
		return String.valueOf(((android.widget.TextView) d.findViewById(id)).getText());
	}

	static JSONObject trade(Store st, JSONObject user, String taskId) {
		// Both fields are matched, so a user's trade for a different task is never returned.
		return st.one("trades", "userid", user.getString("id"), "task_id", taskId);
	}
}
