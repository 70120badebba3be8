/*
 * Drives the real main screen, message list and message screens through AppDriver, against records
 * seeded into the server's Store. Each test seeds rows first, because the screens fetch them on
 * open. Each then polls with waitUntil until the asynchronous requests have filled the views, and
 * finally checks what the server recorded (read flags, ad log rows) and which intents were
 * started. The small helpers switch bottom tabs, find badges, collect visible texts and seed trade
 * rows, so the tests can assert on what a user would see.
 */
package com.norledor.app.fragment;

import static com.norledor.app.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.AppStart;
import com.norledor.app.R;
import com.norledor.app.activity.NewMainActivity;
import com.norledor.app.activity.PictureTest;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.activity.message.MessageActivity;
import com.norledor.app.activity.message.MessageListActivity;
import com.norledor.app.activity.sale.adapter.MainPictuerPagerAdapter;
import com.readystatesoftware.viewbadger.BadgeView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.HomeRoutes;
import server.Store;

/** The home, messages and accepted-task tabs against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The rule builds a fresh driver and server for each test. store is that server's live data,
	 * so a change made here shows up in the next response the app requests.
	 */
	@Rule
	public final AppDriver app = new AppDriver();
	private final Store store = app.server.store;

	/**
	 * Tapping a bottom-bar child by index switches tabs (1 is messages, 2 is accepted tasks).
	 * settle lets the tab's fragment load before the caller asserts.
	 */
	private void tab(NewMainActivity main, int position) {
		app.click(((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(position));
		app.settle();
	}

	/** The red count put on a view, or null when none shows. */
	private static String badge(View target) {
		// A BadgeView is placed as a sibling of the view it marks, so the search scans the
		// target's parent. Only a visible badge counts, and the first one found wins.
		ViewGroup parent = (ViewGroup) target.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			if (v instanceof BadgeView && v.getVisibility() == View.VISIBLE) {
				return ((BadgeView) v).getText().toString();
			}
		}
		return null;
	}

	/**
	 * The seeded trade belongs to the given user and holds every field as a string. The returned
	 * object is the stored record, so callers can add fields to it afterwards.
	 */
	private JSONObject trade(JSONObject u, String platform, String taskType, String state) {
		JSONObject t = new JSONObject();
		t.put("userid", u.getString("id"));
		t.put("platform", platform);
		t.put("task_type", taskType);
		t.put("task_state", state);
		return store.add("trades", t);
	}

	@Test
	public void homeShowsNoticeBannerAndCardsAndRefreshes() throws Exception {
		app.loggedIn("b1_home");
		NewMainActivity main = app.open(NewMainActivity.class);
		// This is the live config object the server answers from. The refresh part below edits it
		// and restores it in finally, so later tests still see the seeded title.
		JSONObject home = store.config.getJSONObject("home");
		assertTrue(app.waitUntil(() -> text(main, R.id.ui_notice_title).equals(home.getString("notice_title")), 10));
		ViewPager banner = (ViewPager) main.findViewById(R.id.vp_banner_pic);
		// One indicator dot per banner page, so both counts must agree (three pages, three dots).
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.ll_indicator_root)).getChildCount());
		// Each banner page and each card shows the picture the seeded home names.
		for (int i = 0; i < 3; i++) {
			// Calling instantiateItem directly builds every page, so each page's picture is
			// checked, not only the one on screen.
			ImageView page = (ImageView) banner.getAdapter().instantiateItem(banner, i);
			assertTrue(app.waitUntil(() -> PictureTest.loaded(page), 10));
		}
		for (int id : new int[] {R.id.im_sale_img, R.id.im_trail_img, R.id.im_reward_img, R.id.im_teach_img,
				R.id.im_rule_home_img}) {
			assertTrue(app.waitUntil(() -> PictureTest.loaded((ImageView) main.findViewById(id)), 10));
		}
		assertEquals("免费试用", text(main, R.id.tv_trial));
		assertEquals("精选好货，下单返现", text(main, R.id.tv_sale_content));
		assertEquals("邀请好友", text(main, R.id.tv_reward));
		assertEquals("平台规则", text(main, R.id.tv_rule_home));

		String old = home.getString("notice_title");
		home.put("notice_title", "今晚系统维护");
		try {
			SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.ui_swipeRefreshLayout);
			// The pull gesture is not simulated, so the listener is read from SwipeRefreshLayout's
			// private mListener field and called as a pull would call it.
			Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
			f.setAccessible(true);
			((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
			assertTrue(app.waitUntil(() -> text(main, R.id.ui_notice_title).equals("今晚系统维护"), 10));
			// The finish label is only checked after the new title arrives, which shows that
			// refresh ran the whole reload.
			assertEquals("刷新完成", text(main, R.id.ui_refresh_finish));
		} finally {
			home.put("notice_title", old);
		}
	}

	@Test
	public void warningShowsUntilAcknowledged() {
		JSONObject u = app.loggedIn("b2_warned");
		// warn stores an unread warning and returns the live record, so the test can later see the
		// server write is_read_in.
		JSONObject w = HomeRoutes.warn(store, u.getString("id"), "违规警告", "请勿使用同一设备登录多个账号");
		NewMainActivity main = app.open(NewMainActivity.class);
		assertTrue(app.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("waring") != null, 10));
		Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("waring")).getDialog();
		Button ok = (Button) dialog.findViewById(R.id.ui_confirm);
		// The confirm button starts disabled and only becomes tappable after a delay. The second
		// wait allows up to 10 for that.
		assertFalse(ok.isEnabled());
		assertTrue(app.waitUntil(ok::isEnabled, 10));
		assertEquals("我知道了", ok.getText().toString());
		app.click(ok);
		// Tapping confirm makes the app report the warning as read, and the server marks the
		// record with "1".
		assertTrue(app.waitUntil(() -> "1".equals(w.getString("is_read_in")), 10));
		assertFalse(dialog.isShowing());

		NewMainActivity again = app.open(NewMainActivity.class);
		// The wait is for the home load to finish, so that the missing dialog below means it was
		// not shown, not merely not shown yet.
		app.waitUntil(() -> text(again, R.id.ui_notice_title).length() > 0, 10);
		assertNull(again.getSupportFragmentManager().findFragmentByTag("waring"));
	}

	@Test
	public void homeAdShowsOncePerLaunchAndIsRecorded() {
		JSONObject u = app.loggedIn("b3_ad");
		// The app starts from the launch screen; follow then moves on to the activity it opened,
		// where the ad appears.
		app.open(AppStart.class);
		app.waitForStart(5);
		app.follow();
		assertTrue(app.waitUntil(() -> store.one("home_ad_log", "userid", u.getString("id")) != null, 10));
		// Showing the ad logs one row of type "0"; closing it (below) logs one of type "2".
		assertEquals("0", store.one("home_ad_log", "userid", u.getString("id")).getString("type"));
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		// The seeded picture shows at a readable size: most of the phone's width, taller than wide.
		ImageView shown = (ImageView) ad.findViewById(R.id.sweet_picture_image);
		assertTrue(app.waitUntil(() -> PictureTest.loaded(shown) && shown.getHeight() > shown.getWidth(), 10));
		// Wider than half the display width, and taller than wide from the wait above.
		assertTrue(shown.getWidth() > ad.getContext().getResources().getDisplayMetrics().widthPixels / 2);
		app.click(ad.findViewById(R.id.sweet_picture_close));
		assertFalse(ad.isShowing());
		assertTrue(app.waitUntil(() -> store.one("home_ad_log", "userid", u.getString("id"), "type", "2") != null, 10));

		// The main screen made again in the same launch shows no ad.
		NewMainActivity again = app.open(NewMainActivity.class);
		app.waitUntil(() -> text(again, R.id.ui_notice_title).length() > 0, 10);
		app.settle();
		// Exactly the two rows from the show and the close; a second showing in the same launch
		// would add a third.
		assertEquals(2, store.where("home_ad_log", "userid", u.getString("id")).size());
	}

	@Test
	public void bannerCopiesItsTextAndOpensByItsTag() {
		app.loggedIn("b4_banner");
		NewMainActivity main = app.open(NewMainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_banner_pic);
		assertTrue(app.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 10));
		MainPictuerPagerAdapter adapter = (MainPictuerPagerAdapter) pager.getAdapter();

		// The first page opens the in-app web view with its URL. The second opens the browser and
		// copies its text to the clipboard. The third falls back to a fixed page.
		app.click((View) adapter.instantiateItem(pager, 0));
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(UserHelpWebView.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1/help/news/index.ftl", web.getStringExtra("url"));

		app.click((View) adapter.instantiateItem(pager, 1));
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.taobao.com/", browser.getDataString());
		ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("邀请码 NL2024", cm.getPrimaryClip().getItemAt(0).getText().toString());

		// The app named by the third banner is not installed: the fixed page opens instead.
		app.click((View) adapter.instantiateItem(pager, 2));
		assertEquals("https://ds.alipay.com/?from=mobileweb", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void messageTabCountsWarningsAndUnrepliedComplaints() {
		JSONObject u = app.loggedIn("c1_counts");
		// Two warnings are already read and two more are unread with type "2". The complaint with
		// send "1", state "0" and last_update_aspect "0" counts as unreplied.
		HomeRoutes.warn(store, u.getString("id"), "提醒一", "内容一").put("is_read_in", "1");
		HomeRoutes.warn(store, u.getString("id"), "提醒二", "内容二").put("is_read_in", "1");
		JSONObject w = HomeRoutes.warn(store, u.getString("id"), "提醒三", "内容三");
		w.put("type", "2");
		HomeRoutes.warn(store, u.getString("id"), "提醒四", "内容四").put("type", "2");
		JSONObject c = new JSONObject();
		c.put("userid", u.getString("id"));
		c.put("send", "1");
		c.put("state", "0");
		c.put("last_update_aspect", "0");
		store.add("complaints", c);

		NewMainActivity main = app.open(NewMainActivity.class);
		View messagesTab = ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(1);
		// The tab shows 3: the 2 unread warnings plus the 1 unreplied complaint. The read warnings
		// are left out.
		assertTrue(app.waitUntil(() -> texts(messagesTab).contains("3"), 10));

		tab(main, 1);
		// Switching tabs hides the home tab's refresh layout.
		assertFalse(main.findViewById(R.id.ui_swipeRefreshLayout).isShown());
		assertTrue(app.waitUntil(() -> "2".equals(text(main, R.id.warning_count)), 10));
		assertEquals("1", text(main, R.id.noreply_count));
		assertEquals(View.VISIBLE, main.findViewById(R.id.warning).getVisibility());
		app.click(main, R.id.platform_message);
		assertEquals(MessageListActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Walks the view tree and collects the text of every visible TextView. It skips invisible
	 * subtrees, so a hidden badge's stale text cannot satisfy a check.
	 */
	private static List<String> texts(View v) {
		List<String> out = new java.util.ArrayList<>();
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) {
					out.addAll(texts(((ViewGroup) v).getChildAt(i)));
				}
			}
		}
		return out;
	}

	@Test
	public void openingAMessageMarksItRead() {
		JSONObject u = app.loggedIn("c2_reader");
		HomeRoutes.warn(store, u.getString("id"), "旧消息", "已经看过").put("is_read_in", "1");
		JSONObject w = HomeRoutes.warn(store, u.getString("id"), "新消息", "请按时完成任务");
		MessageListActivity list = app.open(MessageListActivity.class);
		android.widget.ListView lv = (android.widget.ListView) list.findViewById(R.id.ui_message_list);
		// Both the read and the unread message are listed; settle then lays out the rows so
		// getChildAt can reach them.
		assertTrue(app.waitUntil(() -> lv.getAdapter().getCount() == 2, 10));
		app.settle();
		View row = lv.getChildAt(0);
		assertEquals("新消息", ((TextView) row.findViewById(R.id.message_title)).getText().toString());
		// The unread message is listed first and carries the visible unread marker.
		assertEquals(View.VISIBLE, row.findViewById(R.id.show_no_msg).getVisibility());

		app.click(row.findViewById(R.id.message_root));
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
		// The screen is opened with the captured intent, so it receives the same extras the list
		// passed.
		MessageActivity msg = app.open(MessageActivity.class, open);
		assertEquals("请按时完成任务", text(msg, R.id.ui_message_content));
		assertTrue(app.waitUntil(() -> "1".equals(w.getString("is_read_in")), 10));
		// No unread warning remains for this user after the one open message was read.
		assertEquals(0, store.where("warnings", "userid", u.getString("id"), "is_read_in", "0").size());
	}

	@Test
	public void acceptedTaskTabCountsTheRunningTrades() {
		JSONObject u = app.loggedIn("e1_counts");
		// Five rows have platform "0" and task_type "0" but differ in task_state, and one of them
		// is also under audit. The shopping badge expects 2, so the count depends on state and the
		// audit fields, not only on the type.
		trade(u, "0", "0", "0");
		trade(u, "0", "0", "4");
		trade(u, "0", "0", "1");
		trade(u, "0", "0", "-2");
		// task_type "1" feeds the browse badge, platform "1" the other badge, and the audit row
		// the seller-audit badge. No row feeds the live badge, so it shows none.
		trade(u, "0", "1", "0");
		trade(u, "1", "0", "2");
		JSONObject audit = trade(u, "0", "0", "0");
		audit.put("is_audit", "1");
		audit.put("audit_state", "0");

		NewMainActivity main = app.open(NewMainActivity.class);
		tab(main, 2);
		assertTrue(app.waitUntil(() -> "2".equals(badge(main.findViewById(R.id.ui_task_shopping_ing))), 10));
		assertEquals("1", badge(main.findViewById(R.id.ui_task_browse_ing)));
		assertEquals("1", badge(main.findViewById(R.id.ui_task_other_ing)));
		assertEquals("1", badge(main.findViewById(R.id.ui_seller_audit_ing)));
		assertNull(badge(main.findViewById(R.id.ui_task_live_ing)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_shopping_root).getVisibility());
	}
}
