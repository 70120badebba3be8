/*
 * Robolectric tests that log a buyer in, bind buyer accounts, open a task detail screen and tap a
 * buyer-account button, then check the dialog or toast the app shows and the trade records the
 * server store holds afterwards. The TaskHall helpers (logIn, band, takeWith, answer, trade) build
 * and read that data in the store owned by the AppDriver rule. Started screens are read from the
 * Robolectric shadow of the detail screen. Where a success dialog appears, its confirm click is
 * what starts the next screen, so getNextStartedActivity is read after that click. The last test
 * drives the tip screen by itself with hand-built extras.
 */
package com.norledor.app.activity.task;

import static com.norledor.app.activity.task.TaskHall.answer;
import static com.norledor.app.activity.task.TaskHall.band;
import static com.norledor.app.activity.task.TaskHall.logIn;
import static com.norledor.app.activity.task.TaskHall.row;
import static com.norledor.app.activity.task.TaskHall.rows;
import static com.norledor.app.activity.task.TaskHall.takeWith;
import static com.norledor.app.activity.task.TaskHall.text;
import static com.norledor.app.activity.task.TaskHall.trade;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.activity.browse.BrowseTaskDetailsActivity;
import com.norledor.app.activity.browse.BrowseTaskOperatorActivity;
import com.norledor.app.activity.browse.OtherBrowseTaskDetailsActivity;
import com.norledor.app.activity.browse.OtherBrowseTaskOperatorActivity;
import com.norledor.app.api.URLS;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Taking a task on a buyer account and the tip before operating; the trades the stand-in then holds. */
@RunWith(RobolectricTestRunner.class)
public class TaskAcceptTest {

	/**
	 * JUnit makes a new instance per test, so each test gets a fresh driver and server. st reads
	 * the driver's store in a field initializer, which needs this rule field declared above it so
	 * it is set first.
	 */
	@Rule
	public final AppDriver app = new AppDriver();
	private final Store st = app.server.store;

	/**
	 * Extras every detail screen in this file is opened with; only task_id and platform vary, "0"
	 * in the Taobao-style tests and "1" in the other-platform ones.
	 */
	private static Intent detail(String taskId, String platform) {
		Intent i = new Intent();
		i.putExtra("title", "手机淘宝购物 任务");
		i.putExtra("task_id", taskId);
		i.putExtra("platform", platform);
		i.putExtra("platform_name", "");
		i.putExtra("device_type", "0");
		return i;
	}

	@Test
	public void takingATaobaoTaskMakesATradeAndOpensTheTipThenTheListGreysTheShop() {
		JSONObject u = logIn(app, "d3_take");
		// The returned band record is the one the store keeps, so its use_count can be read after
		// the take. Here it goes from the seeded 2 to 1.
		JSONObject b = band(st, u, "0", "tb_d3", "1", 2);
		// Set before the screen opens so the detail request returns this order way, which the type
		// label checked next reflects.
		st.one("tasks", "id", "2").put("order_way", "1");
		TaskDetailsActivity details = app.open(TaskDetailsActivity.class, detail("2", "0"));
		// Waiting for the type label ensures the detail data has loaded before the buyer button is
		// tapped.
		assertTrue(app.waitUntil(() -> "通过【淘口令】查找商品".equals(AppDriver.text(details, R.id.ui_task_type)), 10));
		takeWith(app, details, R.id.ui_buyer1);
		SweetAlertDialog ok = answer(app);
		assertEquals("接单成功，请在规定时间内完成任务", text(ok, R.id.sweet_alert_content));

		// The take created this trade for the user and task 2; task_state and task_type both start
		// at "0".
		JSONObject t = trade(st, u, "2");
		assertEquals("tb_d3", t.getString("band_name"));
		assertEquals("0", t.getString("task_state"));
		assertEquals("0", t.getString("task_type"));
		assertEquals("1", b.getString("use_count"));

		// The tip screen starts only after the dialog is confirmed and carries the new trade's id
		// and down_time.
		app.click(ok.findViewById(R.id.sweet_alert_confirm));
		Intent tip = shadowOf(details).getNextStartedActivity();
		assertEquals(TaskTipActivity.class.getName(), tip.getComponent().getClassName());
		assertEquals(t.getString("id"), tip.getStringExtra("trade_id"));
		assertEquals(t.getString("down_time"), tip.getStringExtra("down_time"));

		// String.valueOf turns a missing retTime into "null", which is not empty. So the RW1001
		// check also requires the key to be present with an empty value, while the just-taken
		// RW1002 row has a time.
		TaskActivity list = app.open(TaskActivity.class, new Intent().putExtra("intent_title", "任务"));
		rows(app, list, R.id.task_listview);
		assertFalse(String.valueOf(row(list, R.id.task_listview, "RW1002").get("retTime")).isEmpty());
		assertTrue(String.valueOf(row(list, R.id.task_listview, "RW1001").get("retTime")).isEmpty());
	}

	@Test
	public void applyingForAnAuditTaskMakesAPendingApplicationAndOpensTheAuditScreen() {
		JSONObject u = logIn(app, "d3_audit");
		band(st, u, "0", "tb_d3a", "1", 1);
		TaskDetailsActivity details = app.open(TaskDetailsActivity.class, detail("7", "0"));
		takeWith(app, details, R.id.ui_buyer1);
		app.click(answer(app).findViewById(R.id.sweet_alert_confirm));

		JSONObject t = trade(st, u, "7");
		assertEquals("1", t.getString("is_audit"));
		assertEquals("0", t.getString("audit_state"));
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(TaskAuditActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(t.getString("id"), next.getStringExtra("trade_id"));
	}

	/**
	 * Three refusals against one account: the daily count is used up, the account is unapproved,
	 * then the same shop is taken again.
	 */
	@Test
	public void aUsedUpPendingOrRecentlyUsedAccountIsRefused() {
		JSONObject u = logIn(app, "d3_refused");
		// Seeded with use_count 0, which the take turns down with the used-up message and no
		// trade.
		JSONObject b = band(st, u, "0", "tb_d3r", "1", 0);
		TaskDetailsActivity details = app.open(TaskDetailsActivity.class, detail("1", "0"));
		takeWith(app, details, R.id.ui_buyer1);
		SweetAlertDialog refused = answer(app);
		assertEquals("买号tb_d3r今日接单数已用完", text(refused, R.id.sweet_alert_content));
		app.click(refused.findViewById(R.id.sweet_alert_confirm));

		// The operator withdraws the approval while the screen is open.
		b.put("use_count", "2");
		// Both changes are made on the store record while the screen stays open, so the next tap
		// sees them without reopening.
		b.put("state", "2");
		takeWith(app, details, R.id.ui_buyer1);
		assertEquals("买号tb_d3r未通过审核，不能接单", text(answer(app), R.id.sweet_alert_content));
		// The refused take on task 1 leaves no trade behind.
		assertNull(trade(st, u, "1"));

		// Approval is restored, so the take of task 2 below succeeds and lowers use_count from 2
		// to 1.
		b.put("state", "1");
		TaskDetailsActivity second = app.open(TaskDetailsActivity.class, detail("2", "0"));
		takeWith(app, second, R.id.ui_buyer1);
		app.click(answer(app).findViewById(R.id.sweet_alert_confirm));
		// Task 3 is refused with the recent-shop message right after task 2 was taken. Only the
		// message prefix is checked, and no trade is made, so use_count stays at 1.
		TaskDetailsActivity sameShop = app.open(TaskDetailsActivity.class, detail("3", "0"));
		takeWith(app, sameShop, R.id.ui_buyer1);
		assertTrue(text(answer(app), R.id.sweet_alert_content).startsWith("您近期已接过该店铺的任务"));
		assertNull(trade(st, u, "3"));
		assertEquals("1", b.getString("use_count"));
	}

	@Test
	public void takingAnOtherPlatformTaskUsesThatPlatformsAccount() {
		JSONObject u = logIn(app, "d4_other");
		band(st, u, "0", "tb_d4", "1", 3);
		band(st, u, "1", "jd_d4", "1", 3);
		TaskOtherOverviewActivity details = app.open(TaskOtherOverviewActivity.class, detail("10", "1"));
		// The button label is polled until it shows the platform "1" account. The tb_d4 account
		// bound on platform "0" is not offered here.
		app.waitUntil(() -> ((Button) details.findViewById(R.id.ui_buyer1)).getText().toString().startsWith("jd_d4"), 10);
		takeWith(app, details, R.id.ui_buyer1);
		// No dialog on this path: the operator screen is started straight after the take.
		app.waitForStart(10);

		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(TaskOtherOperatorActivity.class.getName(), next.getComponent().getClassName());
		JSONObject t = trade(st, u, "10");
		assertEquals("jd_d4", t.getString("band_name"));
		assertEquals("1", t.getString("platform"));
		assertEquals(t.getString("id"), next.getStringExtra("trade_id"));
	}

	@Test
	public void takingALiveTaskOpensTheLiveOperatorScreen() {
		JSONObject u = logIn(app, "d5_live");
		band(st, u, "0", "tb_d5", "1", 3);
		LiveTaskDetailsActivity details = app.open(LiveTaskDetailsActivity.class, detail("16", "0"));
		takeWith(app, details, R.id.ui_buyer1);
		app.click(answer(app).findViewById(R.id.sweet_alert_confirm));

		JSONObject t = trade(st, u, "16");
		// Live tasks are stored with kind "live", and the operator screen gets the trade's
		// down_time.
		assertEquals("live", t.getString("kind"));
		assertEquals("0", t.getString("live_task_type"));
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(LiveTaskOperatorActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(t.getString("down_time"), next.getStringExtra("down_time"));
	}

	@Test
	public void takingATaobaoBrowseTaskOpensTheBrowseOperatorScreen() {
		JSONObject u = logIn(app, "d6_browse");
		band(st, u, "0", "tb_d6", "1", 3);
		BrowseTaskDetailsActivity details = app.open(BrowseTaskDetailsActivity.class, detail("12", "0"));
		// Browse detail uses its own button id, and success shows as a toast rather than a dialog.
		takeWith(app, details, R.id.ui_bind_buyer_1);
		app.waitForStart(10);

		assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(BrowseTaskOperatorActivity.class.getName(), next.getComponent().getClassName());
		JSONObject t = trade(st, u, "12");
		assertEquals("1", t.getString("task_type"));
		assertEquals(t.getString("id"), next.getStringExtra("trade_id"));
	}

	@Test
	public void takingAnOtherPlatformBrowseTaskOpensItsOperatorScreen() {
		JSONObject u = logIn(app, "d6_other");
		band(st, u, "1", "jd_d6", "1", 3);
		JSONObject task = st.one("tasks", "id", "14");
		// Put on the task before the screen opens so the loaded detail shows them in the sex and
		// age fields.
		task.put("sex_type", "女");
		task.put("age_type", "18-35岁");
		OtherBrowseTaskDetailsActivity details = app.open(OtherBrowseTaskDetailsActivity.class, detail("14", "1"));
		assertTrue(app.waitUntil(() -> "女".equals(AppDriver.text(details, R.id.ui_buyer_sex_text)), 10));
		assertEquals("18-35岁", AppDriver.text(details, R.id.ui_buyer_age_text));
		takeWith(app, details, R.id.ui_buyer1);
		app.waitForStart(10);

		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(OtherBrowseTaskOperatorActivity.class.getName(), next.getComponent().getClassName());
		JSONObject t = trade(st, u, "14");
		assertEquals("other_browse", t.getString("kind"));
		assertEquals("jd_d6", t.getString("band_name"));
		assertEquals("d6_other", t.getString("account"));
	}

	@Test
	public void tipShowsTheRulesAndLetsTheBuyerStartOnlyAfterTheCountdown() {
		logIn(app, "d7_tip");
		Intent in = new Intent();
		in.putExtra("task_id", "5");
		in.putExtra("trade_id", "77");
		in.putExtra("band_name", "tb_d7");
		in.putExtra("down_time", "2024-01-01 10:00:00");
		// With activity_type 1 the start button leads to TaskSpecialOperatorActivity.
		in.putExtra("activity_type", 1);
		TaskTipActivity tip = app.open(TaskTipActivity.class, in);
		assertEquals(URLS.HELP_RULE_NUMBER_URL, shadowOf((WebView) tip.findViewById(R.id.ui_container)).getLastLoadedUrl());
		Button start = (Button) tip.findViewById(R.id.ui_operator_task);
		// The start button has no listener until its countdown ends, so a tap before then does
		// nothing.
		assertFalse(start.hasOnClickListeners());

		// The label changes when the countdown finishes, and the click below then starts the
		// operator screen and finishes the tip.
		app.waitUntil(() -> "点击开始操作".equals(start.getText().toString()), 10);
		app.click(start);
		Intent next = shadowOf(tip).getNextStartedActivity();
		assertEquals(TaskSpecialOperatorActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("77", next.getStringExtra("trade_id"));
		assertTrue(tip.isFinishing());
		// The web view is captured before closing so destroy can be checked on it after the
		// activity is gone.
		WebView web = (WebView) tip.findViewById(R.id.ui_container);
		app.close(tip);
		assertTrue(shadowOf(web).wasDestroyCalled());
	}
}
