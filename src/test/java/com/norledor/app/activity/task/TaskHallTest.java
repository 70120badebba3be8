/*
 * Checks the task-hall screens against the tasks already published in the server store. It covers
 * the hall's per-kind counts and its optional rows, and the buyer-choice screen that lists the
 * user's bound accounts. It also covers the list screens that filter tasks by the extras that
 * taskList builds. Rows are read through TaskHall's adapter helpers. Each tapped row is checked by
 * the intent Robolectric records, and a same-shop target is then opened with that intent to check
 * its grouped rows. Each test logs in under its own account name.
 */
package com.norledor.app.activity.task;

import static com.norledor.app.AppDriver.text;
import static com.norledor.app.activity.task.TaskHall.band;
import static com.norledor.app.activity.task.TaskHall.logIn;
import static com.norledor.app.activity.task.TaskHall.row;
import static com.norledor.app.activity.task.TaskHall.rows;
import static com.norledor.app.activity.task.TaskHall.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.activity.browse.BrowseTaskActivity;
import com.norledor.app.activity.browse.BrowseTaskSameActivity;
import com.norledor.app.activity.browse.OtherBrowseTaskActivity;
import com.norledor.app.activity.browse.OtherBrowseTaskDetailsActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task hall and its buyer screen, and the task lists, against the stand-in's published tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskHallTest {

	@Rule
	public final AppDriver app = new AppDriver();

	/**
	 * The arguments run orderType, type, deviceType, activityType, platform. The title is fixed
	 * because these checks only read rows.
	 */
	private static Intent taskList(int orderType, int type, int deviceType, int activityType, int platform) {
		Intent i = new Intent();
		i.putExtra("intent_order_type", orderType);
		i.putExtra("intent_type", type);
		i.putExtra("intent_device_type", deviceType);
		i.putExtra("intent_activity_type", activityType);
		i.putExtra("intent_platform", platform);
		i.putExtra("intent_title", "任务");
		return i;
	}

	@Test
	public void hallCountsOpenTasksAndOpensTheBuyerChoice() {
		logIn(app, "d1_hall");
		TaskHomeActivity home = app.open(TaskHomeActivity.class);
		// A count such as "(1)" is three characters long, so a length above 2 waits until a number
		// has appeared between the brackets.
		app.waitUntil(() -> text(home, R.id.ui_mobile_activity_count).length() > 2, 10);
		assertEquals("(1)", text(home, R.id.ui_mobile_activity_count));
		assertEquals("(1)", text(home, R.id.ui_pc_rate_count));
		assertEquals("(1)", text(home, R.id.ui_mobile_rate_exclusive_count));
		assertEquals("(1)", text(home, R.id.ui_phone_live_task_text));
		assertEquals("(1)", text(home, R.id.ui_pc_rate_browse_count));
		// With task_is_display left at "0", the new-buyer row is shown; the next test sets it to
		// "1" to hide it.
		assertEquals(View.VISIBLE, home.findViewById(R.id.rl_new_buyer_task).getVisibility());

		app.click(home, R.id.ui_phone_shopping_task);
		// Robolectric records the start instead of opening the screen, so the target and extras
		// are read from the pending intent.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(TaskBuyersActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("task_type", 0));
		assertEquals(0, next.getIntExtra("device_type", -1));
	}

	@Test
	public void hallHidesTheOptionalRowsWhenTheOperatorTurnsThemOff() {
		logIn(app, "d1_hidden");
		// The config is written before the screen opens, and the finally block puts back "0" even
		// if an assertion fails.
		app.server.store.config.put("task_is_display", "1");
		try {
			TaskHomeActivity home = app.open(TaskHomeActivity.class);
			// The wait ends once the config has been applied and the special-task row is hidden.
			app.waitUntil(() -> home.findViewById(R.id.ui_phone_special_task).getVisibility() == View.GONE, 10);
			assertEquals(View.GONE, home.findViewById(R.id.ui_phone_special_task).getVisibility());
			assertEquals(View.GONE, home.findViewById(R.id.rl_new_buyer_task).getVisibility());
			// task_is_display hides only the optional rows; the browse entry stays visible.
			assertEquals(View.VISIBLE, home.findViewById(R.id.ui_phone_browse_task).getVisibility());
		} finally {
			app.server.store.config.put("task_is_display", "0");
		}
	}

	@Test
	public void buyerChoiceShowsTheUsersTaobaoAccountsAndOpensTheList() {
		JSONObject u = logIn(app, "d1_buyers");
		band(app.server.store, u, "0", "tb_alice", "1", 2);
		// An account with state "0" is listed with the 等待完善资料 note in place of a daily count.
		band(app.server.store, u, "0", "tb_bob", "0", 3);
		// Platform "1" is not Taobao, so this account gets no slot and the third slot stays GONE.
		band(app.server.store, u, "1", "jd_carol", "1", 3);
		Intent in = new Intent();
		in.putExtra("task_type", 1);
		in.putExtra("device_type", 0);
		in.putExtra("title", "手机淘宝购物任务");
		TaskBuyersActivity buyers = app.open(TaskBuyersActivity.class, in);
		app.waitUntil(() -> buyers.findViewById(R.id.ui_buyer_1).getVisibility() == View.VISIBLE, 10);
		// Each slot shows the name, then the level in brackets, then the allowance from use_count
		// (2 here).
		assertEquals("tb_alice[一心](今日可接2单)", text(buyers, R.id.ui_buyer_name_1));
		assertEquals("tb_bob[一心](等待完善资料)", text(buyers, R.id.ui_buyer_name_2));
		assertEquals(View.GONE, buyers.findViewById(R.id.ui_buyer_3).getVisibility());
		// Taobao shopping tasks outside the special, exclusive and new-buyer areas: 1, 2, 3, 4 and 7; 直通车 1, 花呗 4
		assertEquals("5", text(buyers, R.id.ui_all_task_count));
		assertEquals("1", text(buyers, R.id.ui_pro_task_count));
		assertEquals("1", text(buyers, R.id.ui_huabei_task_count));

		// The 直通车 entry opens TaskActivity with intent_order_type 2, the same order type that the
		// filter test below narrows to RW1001.
		app.click(buyers, R.id.ui_pro_task);
		Intent next = shadowOf(buyers).getNextStartedActivity();
		assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("intent_order_type", 0));
	}

	@Test
	public void phoneListsShowTheirTasksOneRowPerShop() {
		logIn(app, "d2_list");
		TaskActivity list = app.open(TaskActivity.class, taskList(0, 0, 0, 0, 0));
		// RW1003 shares a shop with RW1002, so it is folded into RW1002's row (group_count 2) and
		// does not appear as a row of its own.
		assertEquals(Arrays.asList("RW1001", "RW1002", "RW1007"), rows(app, list, R.id.task_listview));
		assertEquals(2, ((Number) row(list, R.id.task_listview, "RW1002").get("group_count")).intValue());

		// A grouped row opens the same-shop screen, which lists the folded tasks; a single row
		// such as RW1001 opens TaskDetailsActivity with its id as a String extra.
		Intent same = tap(app, list, R.id.task_listview, R.id.ui_task_listitem_root, "RW1002");
		assertEquals(TaskSameActivity.class.getName(), same.getComponent().getClassName());
		TaskSameActivity shop = app.open(TaskSameActivity.class, same);
		assertEquals(Arrays.asList("RW1002", "RW1003"), rows(app, shop, R.id.task_listview));

		// The first list never left the screen under Robolectric, so another of its rows can be
		// tapped and records a new intent.
		Intent detail = tap(app, list, R.id.task_listview, R.id.ui_task_listitem_root, "RW1001");
		assertEquals(TaskDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("task_id"));

		Intent in = new Intent();
		in.putExtra("intent_type", 1);
		in.putExtra("intent_title", "手机淘宝浏览任务");
		// Browse tasks are grouped the same way, with RW1012 and RW1018 sharing a shop.
		BrowseTaskActivity browse = app.open(BrowseTaskActivity.class, in);
		assertEquals(Arrays.asList("RW1012"), rows(app, browse, R.id.browse_listview));
		Intent sameBrowse = tap(app, browse, R.id.browse_listview, R.id.ui_browse_task_listitem_root, "RW1012");
		assertEquals(BrowseTaskSameActivity.class.getName(), sameBrowse.getComponent().getClassName());
		BrowseTaskSameActivity browseShop = app.open(BrowseTaskSameActivity.class, sameBrowse);
		assertEquals(Arrays.asList("RW1012", "RW1018"), rows(app, browseShop, R.id.browse_same_listview));
	}

	@Test
	public void listFiltersFollowTheScreensParameters() {
		logIn(app, "d2_filters");
		// Each list is a fresh TaskActivity with some extras changed from the all-zero list and
		// must show exactly one task; if the screen ignored an extra, it would bring back RW1001,
		// RW1002 and RW1007.
		assertEquals(Arrays.asList("RW1001"),
				rows(app, app.open(TaskActivity.class, taskList(2, 0, 0, 0, 0)), R.id.task_listview));
		assertEquals(Arrays.asList("RW1004"),
				rows(app, app.open(TaskActivity.class, taskList(1, 0, 1, 0, 0)), R.id.task_listview));
		assertEquals(Arrays.asList("RW1005"),
				rows(app, app.open(TaskActivity.class, taskList(0, 0, 0, 1, 0)), R.id.task_listview));
		assertEquals(Arrays.asList("RW1011"),
				rows(app, app.open(TaskActivity.class, taskList(0, 0, 1, 0, 1)), R.id.task_listview));
		assertEquals(Arrays.asList("RW1017"),
				rows(app, app.open(TaskActivity.class, taskList(-1, -1, -1, 0, -1)), R.id.task_listview));
	}

	@Test
	public void eachHallListShowsItsKindOfTask() {
		logIn(app, "d2_kinds");
		// The exclusive screen reads the same extras as TaskActivity, yet shows RW1009 where
		// TaskActivity with these extras shows RW1011.
		Intent ex = taskList(0, 0, 1, 0, 1);
		assertEquals(Arrays.asList("RW1009"), rows(app, app.open(TaskExclusiveActivity.class, ex), R.id.task_listview));

		// The live list needs nothing but a title.
		Intent live = new Intent().putExtra("intent_title", "直播任务");
		assertEquals(Arrays.asList("RW1016"), rows(app, app.open(LiveTaskActivity.class, live), R.id.task_listview));

		// The seller-audit list takes platform as a String extra, unlike the int intent_platform
		// of the other lists.
		Intent audit = new Intent().putExtra("platform", "0");
		assertEquals(Arrays.asList("RW1007"), rows(app, app.open(TaskSellerAuditActivity.class, audit), R.id.task_listview));

		Intent browse = new Intent();
		browse.putExtra("intent_type", 1);
		browse.putExtra("intent_device_type", 1);
		browse.putExtra("intent_title", "电脑淘宝浏览任务");
		assertEquals(Arrays.asList("RW1013"), rows(app, app.open(BrowseTaskActivity.class, browse), R.id.browse_listview));

		Intent other = new Intent();
		other.putExtra("intent_type", 1);
		other.putExtra("intent_device_type", 0);
		other.putExtra("intent_title", "其他平台浏览任务");
		OtherBrowseTaskActivity otherList = app.open(OtherBrowseTaskActivity.class, other);
		assertEquals(Arrays.asList("RW1014"), rows(app, otherList, R.id.browse_listview));
		// An other-platform browse row opens its details directly with task_id "14", whereas a
		// Taobao browse row opens the same-shop screen.
		Intent detail = tap(app, otherList, R.id.browse_listview, R.id.ui_browse_task_listitem_root, "RW1014");
		assertEquals(OtherBrowseTaskDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("task_id").equals("14"));
	}
}
