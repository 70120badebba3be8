/*
 * Robolectric tests of the trial flow: the mall with its tabs, search and filter, applying on a
 * buyer account, the list of the buyer's trials, and each upload or form step of a trial. buyer()
 * makes a logged-in user with one approved account, and applied() posts straight to the server's
 * accept_free_trade endpoint, returning the trial trade record the store keeps. Tests then set
 * fields such as task_state on that record to reach a state, open the screen with trade() extras,
 * submit, and check both the toast and the record's new fields. Screens started by another are
 * entered through next(). app.current is pointed back at an earlier screen when a test checks that
 * it reloaded. The h1600dp qualifier gives every screen a 1600dp height.
 */
package com.norledor.app.activity.trial;

import static com.norledor.app.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.activity.complain.ComplainActivity;
import com.norledor.app.activity.complain.ComplainingActivity;
import com.norledor.app.api.URLS;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.UserRoutes;

/** The trial mall, applying, my trials and each step of a trial, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TrialTest {

	/**
	 * A fresh driver and server per test; every store read below goes through app.server.
	 */
	@Rule
	public final AppDriver app = new AppDriver();

	/** A buyer logged in on this phone, with an approved buyer account on the platform. */
	private JSONObject buyer(String account, String platform) {
		// An integral balance of 80 is what the points trial reads. Applying for task 3 shows 80
		// in its prompt and leaves 30 after taking 50.
		JSONObject u = UserRoutes.create(app.server.store, account, "pw");
		u.put("integral", "80");
		// The true flag gives fastjson an ordered map, so fields keep insertion order.
		JSONObject band = new JSONObject(true);
		band.put("userid", u.getString("id"));
		band.put("platform", platform);
		// applied() sends this same name as band_name, so trades match the account, and the
		// overview button shows it with the level, e.g. "i2_buyer_tb[三心]".
		band.put("name", account + "_tb");
		band.put("account", account);
		band.put("state", "1");
		band.put("level_name", "三心");
		app.server.store.add("bands", band);
		// Stored as the app's login, so screens opened afterwards act for this user.
		app.saveLogin(u);
		return u;
	}

	/** The buyer has applied for the trial, as the overview's apply sends it; returns the trial trade. */
	private JSONObject applied(JSONObject u, String taskId) throws Exception {
		// Only band_name is URL-encoded; the other values go into the form body as they are.
		String body = "task_id=" + taskId + "&userid=" + u.getString("id") + "&account=" + u.getString("account")
				+ "&band_name=" + URLEncoder.encode(u.getString("account") + "_tb", "UTF-8");
		// The request goes to the server the driver runs at URLS.HTTP_SERVER, the same address the
		// app's screens use.
		HttpURLConnection c = (HttpURLConnection) new URL(URLS.HTTP_SERVER + "api/free/accept_free_trade").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// Closing the output stream sends the body before the response is read.
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		// The "\\A" delimiter makes the scanner return the whole body as one token.
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			JSONObject r = JSONObject.parseObject(s.next());
			// A result other than "1" fails the test, with the server's msg as the message.
			assertEquals(r.getString("msg"), "1", r.getString("result"));
			// Returns the store's own record, so later puts on it change what the screens load.
			return app.server.store.one("trial_trades", "id", r.getString("trade_id"));
		}
	}

	/** 收藏加购关注 pictures of the first day on the trade, as the add/follow screen leaves them. */
	private static void firstDayPictures(JSONObject tr) {
		// Fills the three first-day picture links and sets the flag. The operator's submit button
		// becomes enabled once these are on the trade.
		JSONObject pics = new JSONObject();
		pics.put("add_shopping_pic1", URLS.QN_DOMAIN + "add_shopping_pic_a1b2.jpg");
		pics.put("favorite_item_pic1", URLS.QN_DOMAIN + "favorite_item_pic_a1b2.jpg");
		pics.put("follow_shop_pic1", URLS.QN_DOMAIN + "follow_shop_pic_a1b2.jpg");
		pics.put("add_sc_gz_pic1_time", "2026-12-14 10:00:00");
		tr.put("add_sc_gz_pic_json", pics);
		tr.put("is_add_sc_gz_pic_json1", "1");
	}

	/**
	 * The extras each trial step screen is opened with: the trade id and its task id.
	 */
	private Intent trade(JSONObject tr) {
		Intent i = new Intent();
		i.putExtra("trade_id", tr.getString("id"));
		i.putExtra("task_id", tr.getString("task_id"));
		return i;
	}

	/** The texts of the mall's current category page. */
	private static List<String> page(TrialTaskActivity mall) {
		// Takes the fragment for the current tab from the pager's adapter. A fragment without a
		// view yields an empty list, so waitUntil polls keep retrying instead of throwing.
		Fragment f = ((FragmentPagerAdapter) mall.mVpCategory.getAdapter()).getItem(mall.mVpCategory.getCurrentItem());
		List<String> out = new ArrayList<>();
		if (f.getView() != null) {
			texts(f.getView(), out);
		}
		return out;
	}

	/**
	 * Depth-first walk that prunes any subtree not VISIBLE (both GONE and INVISIBLE) and collects
	 * non-empty TextView texts, buttons included, since Button extends TextView.
	 */
	private static void texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The list row (the view with rowId) that shows this text on the current screen. */
	private View row(String text, int rowId) {
		// Climbs from the view showing the text to the nearest ancestor with rowId, so a click
		// lands on the row's own listener. assertNotNull reports the text when none is found.
		View v = find(app.current.getWindow().getDecorView(), text);
		while (v != null && v.getId() != rowId) {
			v = (View) v.getParent();
		}
		assertNotNull(text, v);
		return v;
	}

	private static JSONObject json(JSONObject row, String key) {
		// Serializes the nested field and parses it back into a separate JSONObject, whatever map
		// type the server stored it as.
		return JSONObject.parseObject(JSONObject.toJSONString(row.get(key)));
	}

	@Test
	public void trialMallShowsCategoriesFiltersAndSearchesById() {
		buyer("i1_buyer", "0");
		TrialTaskActivity mall = app.open(TrialTaskActivity.class);
		// The first page lists the dress once its data has loaded; the tab titles are then read
		// from the whole screen.
		assertTrue(app.waitUntil(() -> page(mall).contains("春季新款碎花连衣裙"), 10));
		assertTrue(app.texts().containsAll(Arrays.asList("所有", "女装", "数码", "食品")));
		assertTrue(page(mall).containsAll(Arrays.asList("无线蓝牙降噪耳机", "手工坚果礼盒1kg", "羊毛针织开衫", "智能手环运动版")));

		// the 数码 tab
		app.click(find(mall.mIndicator, "数码"));
		assertTrue(app.waitUntil(() -> page(mall).contains("无线蓝牙降噪耳机"), 10));
		assertTrue(page(mall).contains("智能手环运动版"));
		assertFalse(page(mall).contains("春季新款碎花连衣裙"));

		app.click(find(mall.mIndicator, "所有"));
		// Searching SY1003 narrows the list to the nut gift box, so the test waits for the dress
		// to disappear.
		mall.mEtTaskId.setText("SY1003");
		app.click(mall, R.id.ui_searh_task);
		assertTrue(app.waitUntil(() -> !page(mall).contains("春季新款碎花连衣裙"), 10));
		assertTrue(page(mall).contains("手工坚果礼盒1kg"));

		// 筛选: 无需审核 only
		app.click(mall, R.id.ui_head_handle);
		// The filter opens as a popup window, reached through the application's latest popup.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView seniority = (GridView) pop.findViewById(R.id.gv_trial_seniority);
		// Item 1 of the seniority grid is selected by performing a click on its laid-out child.
		seniority.performItemClick(seniority.getChildAt(1), 1, 0);
		// Lets the selection take effect before confirm is tapped.
		app.settle();
		app.click(pop.findViewById(R.id.btn_confirm));
		// After filtering, only the dress remains out of the five trials.
		assertTrue(app.waitUntil(() -> page(mall).contains("春季新款碎花连衣裙"), 10));
		for (String other : new String[] {"无线蓝牙降噪耳机", "手工坚果礼盒1kg", "羊毛针织开衫", "智能手环运动版"}) {
			assertFalse(other, page(mall).contains(other));
		}

		// A row tap opens the overview with the trial's task_id and is_get_buyer "1".
		app.click(row("春季新款碎花连衣裙", R.id.rl_trial_itemview));
		Intent open = shadowOf(mall).getNextStartedActivity();
		assertEquals(TrialOverviewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("task_id"));
		assertEquals("1", open.getStringExtra("is_get_buyer"));
	}

	/** The last dialog's view with this id, tapped. */
	private void tapInDialog(int id) {
		// Fails if no dialog has been shown yet, before trying to tap inside it.
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		app.click(d.findViewById(id));
	}

	private String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/** The screen the current one started, opened; the current one stays reachable as before. */
	private Activity next(Class<? extends Activity> expected) {
		// Waits for the start, then follows into the started screen, which must be of the expected
		// class.
		app.waitForStart(10);
		Activity a = app.follow();
		assertNotNull(a);
		assertEquals(expected, a.getClass());
		return a;
	}

	@Test
	public void applyingOnABuyerAccountMakesATrialTradeAndOpensItsSteps() {
		JSONObject u = buyer("i2_buyer", "0");
		TrialOverviewActivity o = app.open(TrialOverviewActivity.class,
				new Intent().putExtra("task_id", "1").putExtra("is_get_buyer", "1"));
		// The buyer button becomes visible once the user's accounts have loaded.
		assertTrue(app.waitUntil(() -> o.mBtnBuyer1.getVisibility() == View.VISIBLE, 10));
		assertEquals("i2_buyer_tb[三心]", o.mBtnBuyer1.getText().toString());
		assertTrue(app.texts().contains("春季新款碎花连衣裙"));
		app.click(o.mBtnBuyer1);
		assertTrue(app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10));
		assertEquals("申请成功，请按要求完成试用申请步骤", dialogText(R.id.sweet_alert_content));
		tapInDialog(R.id.sweet_alert_confirm);
		TrialOperatorActivity op = (TrialOperatorActivity) next(TrialOperatorActivity.class);

		// The apply made exactly the trade read here, in state "0", and its id is what the
		// operator screen received.
		JSONObject tr = app.server.store.one("trial_trades", "userid", u.getString("id"));
		assertEquals(tr.getString("id"), op.getIntent().getStringExtra("trade_id"));
		assertEquals("1", tr.getString("task_id"));
		assertEquals("i2_buyer_tb", tr.getString("band_name"));
		assertEquals("0", tr.getString("task_state"));
		assertTrue(app.waitUntil(() -> "申请中".equals(op.mTvTrialState.getText().toString()), 10));
	}

	@Test
	public void pointsTrialAsksFirstAndTakesThePointsAndATrialIsAppliedForOnce() {
		JSONObject u = buyer("i2_points", "0");
		TrialOverviewActivity o = app.open(TrialOverviewActivity.class,
				new Intent().putExtra("task_id", "3").putExtra("is_get_buyer", "1"));
		assertTrue(app.waitUntil(() -> o.mBtnBuyer1.getVisibility() == View.VISIBLE, 10));
		app.click(o.mBtnBuyer1);
		// The points trial asks first; no trade exists until the confirm in this popup is tapped.
		assertTrue(dialogText(R.id.title_popup_content).contains("需扣除50积分，您当前拥有积分80积分"));
		assertTrue(app.server.store.where("trial_trades", "userid", u.getString("id")).isEmpty());
		tapInDialog(R.id.ui_return);
		assertTrue(app.waitUntil(() -> !app.server.store.where("trial_trades", "userid", u.getString("id")).isEmpty(), 10));
		// u is the store's user, so the deduction shows directly: 80 - 50 = 30.
		assertEquals("30", u.getString("integral"));

		// the same trial again: the server's refusal shows, no second trade
		app.waitUntil(() -> false, 1);
		TrialOverviewActivity again = app.open(TrialOverviewActivity.class,
				new Intent().putExtra("task_id", "3").putExtra("is_get_buyer", "1"));
		assertTrue(app.waitUntil(() -> again.mBtnBuyer1.getVisibility() == View.VISIBLE, 10));
		app.click(again.mBtnBuyer1);
		tapInDialog(R.id.ui_return);
		// The latest dialog may still be the points popup, which lacks sweet_alert_content, so the
		// view is checked for null before reading its text.
		assertTrue(app.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_content) != null
				&& "您已申请过该试用".equals(dialogText(R.id.sweet_alert_content)), 10));
		// The refusal leaves one trade and takes no more points.
		assertEquals(1, app.server.store.where("trial_trades", "userid", u.getString("id")).size());
		assertEquals("30", u.getString("integral"));
	}

	@Test
	public void myTrialsListsTradesByStateAndOpensOperatorOrDetail() throws Exception {
		JSONObject u = buyer("i3_buyer", "0");
		JSONObject applying = applied(u, "1");
		JSONObject running = applied(u, "4");
		// State "2" moves this trade out of the type 0 list and into the type 1 list.
		running.put("task_state", "2"); // the seller approved it

		Activity mine = app.open(TrialFragmentActivity.class, new Intent().putExtra("type", 0));
		assertTrue(app.waitUntil(() -> app.texts().contains("订单ID：" + applying.getString("trade_id_name")), 10));
		assertFalse(app.texts().contains("订单ID：" + running.getString("trade_id_name")));
		// An applying trade opens the operator screen; the running one below opens the detail
		// screen instead.
		app.click(row("订单ID：" + applying.getString("trade_id_name"), R.id.ui_advance_view_content));
		Intent op = shadowOf(mine).getNextStartedActivity();
		assertEquals(TrialOperatorActivity.class.getName(), op.getComponent().getClassName());
		assertEquals(applying.getString("id"), op.getStringExtra("trade_id"));

		Activity inProgress = app.open(TrialFragmentActivity.class, new Intent().putExtra("type", 1));
		assertTrue(app.waitUntil(() -> app.texts().contains("订单ID：" + running.getString("trade_id_name")), 10));
		assertTrue(app.texts().contains("试用买号：i3_buyer_tb"));
		app.click(row("订单ID：" + running.getString("trade_id_name"), R.id.ui_advance_view_content));
		Intent detail = shadowOf(inProgress).getNextStartedActivity();
		assertEquals(TrialTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(running.getString("id"), detail.getStringExtra("trade_id"));
	}

	@Test
	public void operatorSubmitsTheApplicationForReviewOnceTheFirstDayPicturesAreIn() throws Exception {
		JSONObject u = buyer("i4_buyer", "0");
		JSONObject tr = applied(u, "1");
		TrialOperatorActivity op = app.open(TrialOperatorActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "申请中".equals(op.mTvTrialState.getText().toString()), 10));
		// Submit stays disabled until the first-day pictures are on the trade.
		assertFalse(op.mBtSubmitTask.isEnabled());

		firstDayPictures(tr);
		// Reopened so the screen loads the record with the pictures just added.
		TrialOperatorActivity again = app.open(TrialOperatorActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> again.mBtSubmitTask.isEnabled(), 10));
		// Clears older toasts so waitForToast returns the one this submit shows.
		ShadowToast.reset();
		app.click(again.mBtSubmitTask);
		assertEquals("提交成功，请等待商家审核", app.waitForToast(10));
		TrialTaskDetailActivity d = (TrialTaskDetailActivity) next(TrialTaskDetailActivity.class);
		// Submitting moves the trade to state "1", shown as awaiting review on the detail screen.
		assertEquals("1", tr.getString("task_state"));
		assertTrue(app.waitUntil(() -> "待审核".equals(d.mTvTrialState.getText().toString()), 10));
	}

	@Test
	public void searchPicturesGoThroughThePickerAndAreStoredOnTheTrade() throws Exception {
		JSONObject u = buyer("i5_buyer", "0");
		JSONObject tr = applied(u, "1");
		TrialOperatorActivity op = app.open(TrialOperatorActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "申请中".equals(op.mTvTrialState.getText().toString()), 10));
		app.click(op, R.id.ui_go_search_pic);
		TrialSearchProcessActivity search = (TrialSearchProcessActivity) next(TrialSearchProcessActivity.class);
		// Three pictures are picked into the search step; each stored link starts with the domain
		// and its field name.
		app.pick(search.findViewById(R.id.ui_upload_add_item_img), 3);
		ShadowToast.reset();
		app.click(search, R.id.ui_submit_task);
		assertEquals("提交成功", app.waitForToast(10));
		assertTrue(search.isFinishing());

		assertEquals("1", tr.getString("is_search_pic_json"));
		JSONObject pics = json(tr, "search_pic_json");
		assertTrue(pics.getString("search_result").startsWith(URLS.QN_DOMAIN + "search_result_"));
		assertTrue(pics.getString("main_goods_header").startsWith(URLS.QN_DOMAIN + "main_goods_header_"));
		assertTrue(pics.getString("main_goods_footer").startsWith(URLS.QN_DOMAIN + "main_goods_footer_"));
		assertEquals("1700000000000", pics.getString("search_result_date_taken"));
		// the operator heard the reload
		app.current = op;
		// The operator button changes from upload to view once it reloads the trade.
		assertTrue(app.waitUntil(() -> "去查看".equals(op.mBtGoSearchPic.getText().toString()), 10));
	}

	@Test
	public void addToCartFavouriteAndFollowPicturesOfTheFirstDay() throws Exception {
		JSONObject u = buyer("i6_buyer", "0");
		JSONObject tr = applied(u, "1");
		TrialOperatorActivity op = app.open(TrialOperatorActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "申请中".equals(op.mTvTrialState.getText().toString()), 10));
		app.click(op, R.id.ui_go_upload1);
		TrialAddFollowActivity add = (TrialAddFollowActivity) next(TrialAddFollowActivity.class);
		app.pick(add.findViewById(R.id.ui_upload_add_item_img), 3);
		ShadowToast.reset();
		app.click(add, R.id.ui_submit_task);
		assertEquals("提交成功", app.waitForToast(10));

		assertEquals("1", tr.getString("is_add_sc_gz_pic_json1"));
		JSONObject pics = json(tr, "add_sc_gz_pic_json");
		assertTrue(pics.getString("add_shopping_pic1").startsWith(URLS.QN_DOMAIN + "add_shopping_pic_"));
		assertTrue(pics.getString("favorite_item_pic1").startsWith(URLS.QN_DOMAIN + "favorite_item_pic_"));
		assertTrue(pics.getString("follow_shop_pic1").startsWith(URLS.QN_DOMAIN + "follow_shop_pic_"));
		app.current = op;
		// With these pictures stored, the operator's submit button becomes enabled.
		assertTrue(app.waitUntil(() -> op.mBtSubmitTask.isEnabled(), 10));
	}

	@Test
	public void qualificationPicturesGoToTheSellerForReview() throws Exception {
		JSONObject u = buyer("i7_buyer", "0");
		JSONObject tr = applied(u, "2");
		// Task 2 starts the trade at state "1" straight after applying, unlike task 1.
		assertEquals("1", tr.getString("task_state"));
		TrialOperatorActivity op = app.open(TrialOperatorActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "去提交".equals(op.mTvGoAudit.getText().toString()), 10));
		app.click(op, R.id.ui_go_audit);
		TrialTaskAuditActivity audit = (TrialTaskAuditActivity) next(TrialTaskAuditActivity.class);
		// Two pictures fill mytb_pic and mytb_pic_2.
		app.pick(audit.findViewById(R.id.ui_task_mytb_submit_pic), 2);
		ShadowToast.reset();
		app.click(audit, R.id.ui_submit_apply);
		assertEquals("提交成功，请等待商家审核", app.waitForToast(10));

		assertEquals("1", tr.getString("is_audit_pic_json"));
		assertTrue(json(tr, "audit_pic_json").getString("mytb_pic").startsWith(URLS.QN_DOMAIN + "mytb_pic_"));
		assertTrue(json(tr, "audit_pic_json").getString("mytb_pic_2").startsWith(URLS.QN_DOMAIN + "mytb_pic_2_"));
		app.current = op;
		assertTrue(app.waitUntil(() -> "去查看".equals(op.mTvGoAudit.getText().toString()), 10));
		assertEquals("待审核", op.mTvAuditState.getText().toString());
	}

	@Test
	public void otherPlatformQualificationNeedsTheSellersNumberOfPictures() throws Exception {
		JSONObject u = buyer("i7_jd", "1");
		JSONObject tr = applied(u, "5");
		TrialOperatorActivity op = app.open(TrialOperatorActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "去提交".equals(op.mTvGoAudit.getText().toString()), 10));
		app.click(op, R.id.ui_go_audit);
		OtherTrialTaskAuditActivity audit = (OtherTrialTaskAuditActivity) next(OtherTrialTaskAuditActivity.class);
		// The seller's required count, 2 here, is passed to the audit screen as check_pic_num.
		assertEquals(2, audit.getIntent().getIntExtra("check_pic_num", 0));
		app.pick(audit.findViewById(R.id.ui_audit_other_pic_json_1), 1);
		ShadowToast.reset();
		app.click(audit, R.id.ui_submit_apply);
		// One picture out of two is refused with a toast, and the trade's flag stays "0".
		assertEquals("请上传2张审核截图", app.waitForToast(10));
		assertEquals("0", tr.getString("is_audit_other_pic_json"));

		app.pick(audit.findViewById(R.id.ui_audit_other_pic_json_2), 1);
		ShadowToast.reset();
		app.click(audit, R.id.ui_submit_apply);
		assertEquals("提交成功，请等待商家审核", app.waitForToast(10));
		assertEquals("1", tr.getString("is_audit_other_pic_json"));
		assertTrue(json(tr, "audit_other_pic_json").getString("audit_other_pic_json_2")
				.startsWith(URLS.QN_DOMAIN + "audit_other_pic_json_2_"));
	}

	@Test
	public void socialSharePicturesHandTheApplicationIn() throws Exception {
		JSONObject u = buyer("i8_buyer", "0");
		JSONObject tr = applied(u, "4");
		TrialOperatorActivity op = app.open(TrialOperatorActivity.class, trade(tr));
		// Task 4 has a share step, shown as waiting to share until the picture is handed in.
		assertTrue(app.waitUntil(() -> "待分享".equals(op.mTvShareState.getText().toString()), 10));
		app.click(op, R.id.ui_go_share);
		TrialGamShareActivity share = (TrialGamShareActivity) next(TrialGamShareActivity.class);
		assertTrue(app.texts().contains("好物试用：羊毛针织开衫，柔软不扎！"));
		app.pick(share.findViewById(R.id.iv_wxf_img), 1);
		ShadowToast.reset();
		app.click(share, R.id.ui_submit_task);
		assertEquals("提交成功", app.waitForToast(10));

		assertEquals("1", tr.getString("is_audit_share_pic_json"));
		assertTrue(json(tr, "audit_share_pic_json").getString("wx_friends_zan_pic")
				.startsWith(URLS.QN_DOMAIN + "wx_friends_zan_pic_"));
		// The share submit leaves task_state at "1" and marks the share picture flag.
		assertEquals("1", tr.getString("task_state"));
		app.current = op;
		assertTrue(app.waitUntil(() -> "已分享".equals(op.mTvShareState.getText().toString()), 10));
	}

	@Test
	public void detailOpensPaymentOnceApprovedAndThePaymentIsStored() throws Exception {
		JSONObject u = buyer("i10_buyer", "0");
		JSONObject tr = applied(u, "1");
		firstDayPictures(tr);
		tr.put("task_state", "1");
		TrialTaskDetailActivity d = app.open(TrialTaskDetailActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "待审核".equals(d.mTvTrialState.getText().toString()), 10));
		// At state "1" the payment button is disabled; state "2" below enables it.
		assertFalse(d.mBtGoUpload3_1.isEnabled());

		tr.put("task_state", "2"); // the seller approved the application
		TrialTaskDetailActivity approved = app.open(TrialTaskDetailActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "待下单".equals(approved.mTvTrialState.getText().toString()), 10));
		assertTrue(approved.mBtGoUpload3_1.isEnabled());
		assertTrue(app.texts().contains("春季新款碎花连衣裙"));
		app.click(approved.mBtGoUpload3_1);
		TrialPayMentMass pay = (TrialPayMentMass) next(TrialPayMentMass.class);
		app.pick(pay.mIvPayPic, 1);
		ShadowToast.reset();
		app.click(pay.mBtSubmit);
		// A submit without an order number is refused before anything is stored.
		assertEquals("请填写淘宝订单编号", app.waitForToast(5));
		pay.mEtOrderId.setText("3300112233");
		pay.mEtPayMoney.setText("58.5");
		ShadowToast.reset();
		app.click(pay.mBtSubmit);
		assertEquals("提交成功，请等待商家确认", app.waitForToast(10));

		assertEquals("3", tr.getString("task_state"));
		assertEquals("3300112233", tr.getString("tb_trade_id"));
		// The amount is stored with two decimals: "58.5" becomes "58.50".
		assertEquals("58.50", tr.getString("real_pay_money"));
		assertTrue(json(tr, "task_screenshot").getString("pay_pic").startsWith(URLS.QN_DOMAIN + "pay_pic_"));
		app.current = approved;
		assertTrue(app.waitUntil(() -> "订单已提交".equals(approved.mTvTrialState.getText().toString()), 10));
	}

	@Test
	public void aComplainedTrialOpensTheComplaintCentreInsteadOfANewComplaint() throws Exception {
		JSONObject u = buyer("i9_complain", "0");
		JSONObject tr = applied(u, "1");
		tr.put("task_state", "2");
		TrialTaskDetailActivity d = app.open(TrialTaskDetailActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "待下单".equals(d.mTvTrialState.getText().toString()), 10));
		assertEquals("投诉", d.mBtComplainTask.getText().toString());
		app.click(d.mBtComplainTask);
		ComplainingActivity c = (ComplainingActivity) next(ComplainingActivity.class);
		TextView tips = (TextView) c.findViewById(R.id.tv_date_tips_desc);
		app.waitUntil(() -> tips.getText().length() > 0, 10);
		app.click(c, R.id.ui_complain_select_type);
		app.click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "大卖未返款"));
		((TextView) c.findViewById(R.id.ui_complain_content)).setText("试用款一直没有返还");
		ShadowToast.reset();
		app.click(c, R.id.ui_submit);
		assertEquals("投诉成功，请等待商家处理", app.waitForToast(10));
		// A filed complaint sets is_complain to "-1"; reopened, the button reads as in progress
		// and leads to the complaint centre.
		assertEquals("-1", tr.getString("is_complain"));

		TrialTaskDetailActivity again = app.open(TrialTaskDetailActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "投诉中".equals(again.mBtComplainTask.getText().toString()), 10));
		app.click(again.mBtComplainTask);
		assertEquals(ComplainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reportWithTextAndPicturesWhenTheSellerAsksForIt() throws Exception {
		JSONObject u = buyer("i11_buyer", "0");
		JSONObject tr = applied(u, "2");
		tr.put("task_state", "5"); // the seller confirmed the payment and asks for the report
		TrialTaskDetailActivity d = app.open(TrialTaskDetailActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "待写报告".equals(d.mTvTrialState.getText().toString()), 10));
		assertTrue(d.mBtGoUpload4.isEnabled());
		app.click(d.mBtGoUpload4);
		TrialReportWriteActivity w = (TrialReportWriteActivity) next(TrialReportWriteActivity.class);
		ShadowToast.reset();
		app.click(w.mbtSubmit);
		// Validation runs in order: merits first, then the item pictures.
		assertEquals("请填写试用报告优点", app.waitForToast(5));

		w.mEtReportMerit.setText("降噪效果好，佩戴舒适");
		w.mEtReportMend.setText("充电盒偏大");
		ShadowToast.reset();
		app.click(w.mbtSubmit);
		assertEquals("图文报告需要上传商品图片", app.waitForToast(10));
		// Five pictures are picked; the fifth is stored as show_item_pic_5.
		app.pick(w.mBtUploadItem, 5);
		ShadowToast.reset();
		app.click(w.mbtSubmit);
		assertEquals("报告已提交，请等待商家审核", app.waitForToast(10));

		// The report moves the trade from state "5" to "6".
		assertEquals("6", tr.getString("task_state"));
		JSONObject report = json(tr, "report_pic_json");
		assertEquals("降噪效果好，佩戴舒适", report.getString("report_good_remark"));
		assertEquals("充电盒偏大", report.getString("report_bad_remark"));
		assertTrue(report.getString("show_item_pic_5").startsWith(URLS.QN_DOMAIN + "show_item_pic_5_"));
	}

	@Test
	public void logisticsAndRatingPicturesAfterOrdering() throws Exception {
		JSONObject u = buyer("i12_buyer", "0");
		JSONObject tr = applied(u, "1");
		tr.put("task_state", "3"); // paid, the seller confirms
		TrialTaskDetailActivity d = app.open(TrialTaskDetailActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "订单已提交".equals(d.mTvTrialState.getText().toString()), 10));
		app.click(d.mBtGoUpload3);
		TrialLogisticsRateActivity l = (TrialLogisticsRateActivity) next(TrialLogisticsRateActivity.class);
		app.pick(l.mIvLogsPic, 1);
		ShadowToast.reset();
		app.click(l.mBtSubmit);
		// With only the logistics picture, the submit is refused; the rating picture is also
		// needed.
		assertEquals("请上传物流和评价截图", app.waitForToast(10));
		app.pick(l.mIvRatePic, 1);
		ShadowToast.reset();
		app.click(l.mBtSubmit);
		assertEquals("提交成功", app.waitForToast(10));

		assertEquals("1", tr.getString("is_logistics_rate_pic_json"));
		JSONObject pics = json(tr, "logistics_rate_pic_json");
		assertTrue(pics.getString("logistics_pic").startsWith(URLS.QN_DOMAIN + "logistics_pic_"));
		assertTrue(pics.getString("rate_pic").startsWith(URLS.QN_DOMAIN + "rate_pic_"));
		app.current = d;
		// The detail screen marks this step as submitted once it reloads the trade.
		assertTrue(app.waitUntil(() -> "已提交".equals(d.mTvTaskStat3.getText().toString()), 10));
	}

	@Test
	public void cancellingATrialWithAReasonReturnsItsPoints() throws Exception {
		JSONObject u = buyer("i13_buyer", "0");
		JSONObject tr = applied(u, "3");
		// Applying for the points trial took 50 of the 80 points.
		assertEquals("30", u.getString("integral"));
		TrialOperatorActivity op = app.open(TrialOperatorActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> op.mBtCancel.isEnabled(), 10));
		app.click(op.mBtCancel);
		// still an application: the dialog offers to withdraw it
		assertEquals("撤销申请", dialogText(R.id.ui_title));
		// The first reason's text is read before it is tapped, so the stored remark can be
		// compared with it.
		String reason = dialogText(R.id.ui_reason1);
		ShadowToast.reset();
		tapInDialog(R.id.ui_reason1);
		assertEquals("撤销成功", app.waitForToast(10));
		assertEquals("已撤销", op.mBtCancel.getText().toString());
		assertFalse(op.mBtCancel.isEnabled());
		// Cancelling sets state "-1", stores the reason as remark and returns the 50 points, back
		// to 80.
		assertEquals("-1", tr.getString("task_state"));
		assertEquals(reason, tr.getString("remark"));
		assertEquals("80", u.getString("integral"));
	}

	@Test
	public void aTrialCanNoLongerBeCancelledOnceOrdered() throws Exception {
		JSONObject u = buyer("i13_paid", "0");
		JSONObject tr = applied(u, "1");
		tr.put("task_state", "3");
		TrialTaskDetailActivity d = app.open(TrialTaskDetailActivity.class, trade(tr));
		assertTrue(app.waitUntil(() -> "订单已提交".equals(d.mTvTrialState.getText().toString()), 10));
		// At state "3", after ordering, the detail screen's cancel button is disabled.
		assertFalse(d.mBtCancelTask.isEnabled());
	}
}
