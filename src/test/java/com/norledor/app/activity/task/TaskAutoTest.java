/*
 * Drives the auto-order screen against the server store. One test binds two Taobao buyer accounts
 * for a fresh user. It then checks that the start button refuses until one account's switch is on,
 * and that start and stop flip the user's is_open_auto_accept flag between "1" and "0". The other
 * test opens an account's rule screen from its row and checks that the chosen options are saved
 * onto that bound account. Both read the server's writes straight from the JSON objects that
 * TaskHall's logIn and band return.
 */
package com.norledor.app.activity.task;

import static com.norledor.app.activity.task.TaskHall.band;
import static com.norledor.app.activity.task.TaskHall.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Auto orders: choosing the buyer account, starting and stopping, and an account's rule. */
@RunWith(RobolectricTestRunner.class)
public class TaskAutoTest {

	@Rule
	public final AppDriver app = new AppDriver();
	/**
	 * The screens load from this same store, so the accounts added here are the ones they list.
	 */
	private final Store st = app.server.store;

	@Test
	public void autoOrdersStartOnlyWithAChosenAccountAndStop() {
		JSONObject u = logIn(app, "d8_auto");
		JSONObject first = band(st, u, "0", "tb_d8a", "1", 3);
		// The second account fills the second slot, and the test waits for that slot's name before
		// it taps anything.
		JSONObject second = band(st, u, "0", "tb_d8b", "1", 3);
		TaskAutoContentActivity auto = app.open(TaskAutoContentActivity.class);
		TextView name2 = (TextView) auto.findViewById(R.id.ui_ww_name2);
		// The second slot's name shows only once both bound accounts have been loaded into their
		// slots.
		app.waitUntil(() -> "tb_d8b".equals(name2.getText().toString()), 10);
		Button run = (Button) auto.findViewById(R.id.bt_auto_task);
		assertEquals("开始接单", run.getText().toString());

		app.click(run);
		assertEquals("请先打开一个接单买号", app.waitForToast(10));
		// A refused start must not reach the server: the flag was never written, so get returns
		// null rather than "0".
		assertNull(u.get("is_open_auto_accept"));

		((Switch) auto.findViewById(R.id.sw_ww_state2)).setChecked(true);
		// Only the account whose switch was turned on is marked "1"; the other account reads "0".
		app.waitUntil(() -> "1".equals(second.getString("auto_set_state")), 10);
		assertEquals("0", first.getString("auto_set_state"));

		app.click(run);
		app.waitUntil(() -> "停止接单".equals(run.getText().toString()), 10);
		assertEquals("1", u.getString("is_open_auto_accept"));
		// While orders are being taken, the other account's switch is disabled, so the chosen
		// account cannot change mid-run.
		assertFalse(auto.findViewById(R.id.sw_ww_state1).isEnabled());

		app.click(run);
		app.waitUntil(() -> "开始接单".equals(run.getText().toString()), 10);
		assertEquals("0", u.getString("is_open_auto_accept"));
		auto.finish();
	}

	@Test
	public void anAccountsRuleIsShownAndSaved() {
		JSONObject u = logIn(app, "d8_rule");
		JSONObject b = band(st, u, "0", "tb_d8r", "1", 3);
		TaskAutoContentActivity auto = app.open(TaskAutoContentActivity.class);
		app.waitUntil(() -> auto.findViewById(R.id.ui_ww_band_root1).getVisibility() == View.VISIBLE, 10);
		app.click(auto, R.id.rl_band1);
		// Robolectric only records the started intent, so the rule screen is opened by hand below
		// with that same intent and receives band_name.
		Intent next = shadowOf(auto).getNextStartedActivity();
		assertEquals("tb_d8r", next.getStringExtra("band_name"));
		auto.finish();

		TaskAutoRuleOrderActivity rule = app.open(TaskAutoRuleOrderActivity.class, next);
		TextView account = (TextView) rule.findViewById(R.id.jiedan_account);
		app.waitUntil(() -> account.getText().length() > 0, 10);
		assertEquals("淘宝接单账号:tb_d8r", account.getText().toString());
		// Two option buttons are tapped, then the header's right action saves; the stored
		// device_type, task_type and back_type below are what those choices produce.
		app.click(rule, R.id.bt2);
		app.click(rule, R.id.bt6);
		app.click(rule, R.id.ui_head_right);
		assertEquals("保存成功", app.waitForToast(10));
		assertEquals("1", b.getString("device_type"));
		assertEquals("1", b.getString("task_type"));
		assertEquals("2", b.getString("back_type"));
	}
}
