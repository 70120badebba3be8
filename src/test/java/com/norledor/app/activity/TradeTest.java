package com.norledor.app.activity;

import static com.norledor.app.AppDriver.field;
import static com.norledor.app.AppDriver.find;
import static com.norledor.app.AppDriver.shownList;
import static com.norledor.app.AppDriver.text;
import static com.norledor.app.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.activity.advance.TaskPlatformDetailsActivity;
import com.norledor.app.activity.advance.TaskUploadPayActivity;
import com.norledor.app.activity.advance.TaskUploadRateImgActivity;
import com.norledor.app.activity.advance.UpdateOtherBuyerActivity;
import com.norledor.app.activity.task.LiveTaskFragmentActivity;
import com.norledor.app.activity.task.OtherTaskAuditActity;
import com.norledor.app.activity.task.TaskAuditActivity;
import com.norledor.app.activity.task.TaskMyApplyAuditFragmentActivity;
import com.norledor.app.activity.task.TaskOperatorActivity;
import com.norledor.app.activity.task.TaskOperatorTwoActivity;
import com.norledor.app.activity.task.TaskOtherDetailActivity;
import com.norledor.app.activity.task.TaskOtherOperatorActivity;
import com.norledor.app.activity.task.TaskReportActivity;
import com.norledor.app.activity.task.TaskShoppingFragmentActivity;
import com.norledor.app.activity.task.TaskSpecialOperatorActivity;
import com.norledor.app.api.URLS;
import com.norledor.app.views.PullToRefreshListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.UserRoutes;

/**
 * Accepted shopping tasks followed, done, proved, cancelled and reported, and the buyer-audit
 * applications, through the app's screens against the server stand-in. The task is put in the store as
 * its seller published it and the trade as taking it leaves it; the seller's and operator's steps are
 * done on the stored records. Pictures: until Qiniu uploads reach the stand-in, a picture is put in the
 * screen's fields as the upload leaves it (its Qiniu URL), then the screen's own submit runs.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {

	/**
	 * A new driver for each test. Its after() lets requests the test left running finish and then
	 * destroys every screen the test opened, so no late reply lands in the next test.
	 */
	@Rule
	public final AppDriver app = new AppDriver();
	private JSONObject user;

	@Before
	public void logIn() {
		// nanoTime keeps the account name from clashing with those of earlier tests, which share
		// the one long-lived store.
		user = UserRoutes.create(app.server.store, "e_buyer_" + System.nanoTime(), "pw");
		// saveLogin stores the login and reloads the app's login info, so every screen opened
		// later in the test starts as this user.
		app.saveLogin(user);
	}

	/** A Taobao shopping task as its seller published it. */
	private JSONObject task(String platform) {
		// fastjson's ordered JSONObject keeps keys in insertion order.
		JSONObject t = new JSONObject(true);
		// Taking nanoTime modulo 1,000,000 keeps the name short: nanoTime 98765432101234 gives
		// T101234.
		t.put("task_id_name", "T" + System.nanoTime() % 1000000);
		t.put("platform", platform);
		// The item id grows with the number of stored tasks: with 7 tasks stored it is "55667".
		// The link check in checkingTheGoods... compares a pasted URL against this value.
		t.put("item_id", "5566" + app.server.store.table("tasks").size());
		t.put("seller_nick", "好店铺");
		t.put("search_key", "保温杯 不锈钢");
		t.put("order_way", "0");
		t.put("activity_type", "0");
		t.put("price", "59.00");
		t.put("nums", "1");
		t.put("all_price", "59.00");
		t.put("start_commision", "6.50");
		t.put("device_type", "0");
		t.put("is_pay_tb_time", "0");
		t.put("shop_in", "1");
		t.put("shop_out", "1");
		t.put("package_counts", "1");
		t.put("seller_remark", "请货比三家后下单");
		t.put("rate_type", "1");
		t.put("rate_type_name", "文字好评");
		t.put("rate_keyword", "质量好");
		t.put("seller_rate_content", "杯子很保温,质量很好");
		t.put("seller_rate_copy", "杯子很保温,质量很好");
		// store.add returns the stored record itself. The tests keep this object and read
		// server-side changes straight off it, which is how assertions on task_state and
		// tb_trade_id see what a submit did.
		return app.server.store.add("tasks", t);
	}

	/** The trade as taking the task leaves it. */
	private JSONObject trade(JSONObject task, String state) {
		JSONObject t = new JSONObject(true);
		t.put("task_id", task.getString("id"));
		t.put("userid", user.getString("id"));
		t.put("account", "buyer_tb");
		t.put("band_name", "淘宝买号甲");
		t.put("platform", task.getString("platform"));
		t.put("task_type", "0");
		// nanoTime modulo 100,000,000 gives an up-to-eight-digit name. The list checks look for
		// this name in the rows.
		t.put("trade_id_name", "D" + System.nanoTime() % 100000000);
		t.put("down_time", "2024-05-01 10:00:00");
		// In these tests, "0" waits for the buyer's operator steps, "2" follows payment proof and
		// sits on the refund tab, "4" is on the commission tab, "5" waits for a delayed payment,
		// "1" is finished and "-2" is cancelled.
		t.put("task_state", state);
		return app.server.store.add("trades", t);
	}

	/**
	 * Carries the extras a list row passes to the detail and operator screens. device_type is
	 * fixed at "0" whatever the task holds.
	 */
	private static Intent tradeIntent(JSONObject trade) {
		Intent i = new Intent();
		i.putExtra("trade_id", trade.getString("id"));
		i.putExtra("task_id", trade.getString("task_id"));
		i.putExtra("platform", trade.getString("platform"));
		i.putExtra("band_name", trade.getString("band_name"));
		i.putExtra("down_time", trade.getString("down_time"));
		i.putExtra("task_state", trade.getString("task_state"));
		i.putExtra("device_type", "0");
		return i;
	}

	/** Puts a picture in the screen's request fields as the Qiniu upload leaves it: its URL. */
	private static void picture(Activity a, String fieldName, String name) throws Exception {
		// The map is the screen's own request-parameter map, read by reflection, so a value put
		// here goes into the screen's next submit unchanged.
		Map<String, Object> m = field(a, fieldName);
		// For example, name "pay_pic" gives QN_DOMAIN + "pay_pic_ab12.jpg", which is the URL later
		// expected in the trade's task_screenshot.
		m.put(name, URLS.QN_DOMAIN + name + "_ab12.jpg");
	}

	private static String shot(JSONObject trade, String name) {
		// Gives null when the trade has no screenshot object yet, so assertions compare with null
		// instead of throwing.
		JSONObject s = trade.getJSONObject("task_screenshot");
		return s == null ? null : s.getString(name);
	}

	private String toast() {
		String t = app.waitForToast(10);
		// Cleared after reading so the next call waits for a new toast; without the reset, the
		// next toast() would at once return this same text.
		ShadowToast.reset();
		return t;
	}

	/** The trade names shown by the list page at the given pager position, once it has loaded. */
	/** The rows of a pager page once its own request (not the first, unfiltered one) shows the trade. */
	private List<String> listed(FragmentActivity a, int page, JSONObject expected) {
		// Shopping lists use one pager id and the audit list another; whichever exists is moved to
		// the wanted page.
		View pager = a.findViewById(R.id.ui_viewpage_advance);
		if (pager == null) {
			pager = a.findViewById(R.id.ui_my_apply_viewpage_advance);
		}
		((ViewPager) pager).setCurrentItem(page);
		// Takes the fragment at the same index as the page, relying on the manager listing pages
		// in pager order.
		Fragment f = a.getSupportFragmentManager().getFragments().get(page);
		ListView lv = (ListView) f.getView().findViewById(R.id.advance_listview);
		// Waits for the expected trade, not merely for rows: an earlier unfiltered load can fill
		// the list first, and reading then would check the wrong rows. A timeout does not fail
		// here; the caller's assertions on the returned rows do.
		app.waitUntil(() -> shows(rows(lv), expected), 10);
		return rows(lv);
	}

	/** The rows of the list, each as it is drawn when scrolled to. */
	private static List<String> rows(ListView lv) {
		List<String> out = new ArrayList<>();
		// Asks the adapter for a view at every position, not only the visible ones, so rows off
		// screen count too. Positions whose view has neither id field, such as a header or footer,
		// add nothing.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			// The name is looked for in ui_task_id first, then in ui_trade_id, covering both row
			// layouts.
			TextView id = row == null ? null : (TextView) row.findViewById(R.id.ui_task_id);
			if (id == null && row != null) {
				id = (TextView) row.findViewById(R.id.ui_trade_id);
			}
			if (id != null && id.getText().length() > 0) {
				out.add(id.getText().toString());
			}
		}
		return out;
	}

	/** The rows of the page the screen shows, once its pager has come to rest. */
	private static List<String> shown(Activity a) {
		ListView lv = shownList(a);
		// An empty result stands for a page whose view is not made yet, so a waitUntil around it
		// keeps polling instead of failing on null.
		return lv == null ? new ArrayList<String>() : rows(lv);
	}

	private static boolean shows(List<String> rows, JSONObject trade) {
		for (String r : rows) {
			// Uses contains rather than equals, so a row text that wraps the name in a label still
			// matches.
			if (r.contains(trade.getString("trade_id_name"))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void tradeListsShowTheTradesOfEachStateAndARowOpensItsDetail() {
		// Three trades in different states on one platform-"0" task, plus one trade on a
		// platform-"1" task that no platform-0 list may show.
		JSONObject task = task("0");
		JSONObject operate = trade(task, "0");
		JSONObject refund = trade(task, "2");
		JSONObject cancelled = trade(task, "-2");
		JSONObject other = trade(task("1"), "0");

		Intent ing = new Intent().putExtra("state", 0).putExtra("platform", 0);
		TaskShoppingFragmentActivity list = app.open(TaskShoppingFragmentActivity.class, ing);
		assertEquals("进行中淘宝购物任务", text(list, R.id.ui_head_title));
		// Page 0 is unfiltered within in-progress: the to-operate and refund trades appear, and
		// the cancelled and other-platform ones do not. Page 1 holds only trades still to operate.
		List<String> all = listed(list, 0, refund);
		assertTrue(shows(all, operate) && shows(all, refund));
		assertFalse(shows(all, cancelled) || shows(all, other));
		List<String> toOperate = listed(list, 1, operate);
		assertTrue(shows(toOperate, operate));
		assertFalse(shows(toOperate, refund));

		// findViewById returns the first row's content view on page 1, and operate is the only
		// trade there, so the started detail must carry operate's id.
		app.click(list.getSupportFragmentManager().getFragments().get(1).getView()
				.findViewById(R.id.ui_advance_view_content));
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(TaskPlatformDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(operate.getString("id"), detail.getStringExtra("trade_id"));

		// State 2 opens the list where cancelled trades appear and to-operate ones do not.
		TaskShoppingFragmentActivity undone = app.open(TaskShoppingFragmentActivity.class,
				new Intent().putExtra("state", 2).putExtra("platform", 0));
		List<String> rows = listed(undone, 0, cancelled);
		assertTrue(shows(rows, cancelled));
		assertFalse(shows(rows, operate));

		TaskShoppingFragmentActivity others = app.open(TaskShoppingFragmentActivity.class,
				new Intent().putExtra("state", 0).putExtra("platform", 1));
		assertTrue(shows(listed(others, 0, other), other));
	}

	/** The trade rows the list has drawn on the screen, its header and footer left out. */
	private static List<View> drawn(ListView lv) {
		List<View> out = new ArrayList<>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			// Walks the list's laid-out children, unlike rows(), so only rows actually on screen
			// count. A child counts as a trade row only if it holds ui_band_name.
			if (lv.getChildAt(i).findViewById(R.id.ui_band_name) != null) {
				out.add(lv.getChildAt(i));
			}
		}
		return out;
	}

	@Test
	public void shoppingAndLiveTradeRowsShowTheirBuyerTimeAndAmounts() {
		JSONObject task = task("0");
		// Two plain trades and two live ones. The kind field is set on the live task and trades,
		// and each list is then expected to lay out exactly two rows.
		trade(task, "0");
		trade(task, "0");
		JSONObject live = task("0");
		live.put("kind", "live");
		trade(live, "0").put("kind", "live");
		trade(live, "0").put("kind", "live");
		Intent ing = new Intent().putExtra("state", 0).putExtra("platform", 0);
		for (FragmentActivity a : new FragmentActivity[] {app.open(TaskShoppingFragmentActivity.class, ing),
				app.open(LiveTaskFragmentActivity.class, ing)}) {
			ListView lv = shownList(a);
			assertTrue(app.waitUntil(() -> drawn(lv).size() == 2, 10));
			for (View row : drawn(lv)) {
				for (int id : new int[] {R.id.ui_band_name, R.id.ui_down_time, R.id.ui_advance_money, R.id.ui_start_commision}) {
					TextView t = (TextView) row.findViewById(id);
					// Each field must have text, a width above zero, and exactly one line, so
					// nothing is empty, collapsed or wrapped.
					assertTrue(t.getText().length() > 0 && t.getWidth() > 0);
					assertEquals(1, t.getLineCount());
				}
			}
		}
	}

	@Test
	public void theTabTappedIsTheTabMarkedAndItsPageListsItsTrades() {
		JSONObject task = task("0");
		JSONObject refund = trade(task, "2");
		JSONObject commission = trade(task, "4");
		TaskShoppingFragmentActivity a = app.open(TaskShoppingFragmentActivity.class,
				new Intent().putExtra("state", 0).putExtra("platform", 0));
		ViewGroup tabs = (ViewGroup) a.findViewById(R.id.linearLayout1);
		// One page a tab, and no page beyond the last tab.
		assertEquals(tabs.getChildCount(), ((ViewPager) a.findViewById(R.id.ui_viewpage_advance)).getAdapter().getCount());
		int marked = a.getResources().getColor(R.color.orange_deep_a400_255_68_0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			app.click(tabs.getChildAt(i));
			for (int j = 0; j < tabs.getChildCount(); j++) {
				// For every tab, carrying the mark colour must equal being the tapped one, so
				// exactly one tab is marked each time.
				assertEquals(i == j, ((TextView) tabs.getChildAt(j)).getCurrentTextColor() == marked);
			}
			assertEquals(i, ((ViewPager) a.findViewById(R.id.ui_viewpage_advance)).getCurrentItem());
		}
		// The refund tab shows the state "2" trade but not the "4" one, and the commission tab
		// shows the reverse.
		app.click(find(tabs, "待返本金"));
		assertTrue(app.waitUntil(() -> shows(shown(a), refund), 10));
		assertFalse(shows(shown(a), commission));
		app.click(find(tabs, "待返佣金"));
		assertTrue(app.waitUntil(() -> shows(shown(a), commission), 10));
		assertFalse(shows(shown(a), refund));
	}

	@Test
	public void aRefreshAndALoadMoreMadeWhileARequestWaitsEachAskForTheirOwnPage() throws Exception {
		JSONObject task = task("0");
		for (int i = 0; i < 25; i++) {
			trade(task, "0");
		}
		TaskShoppingFragmentActivity a = app.open(TaskShoppingFragmentActivity.class,
				new Intent().putExtra("state", 0).putExtra("platform", 0));
		ListView lv = shownList(a);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) lv.getAdapter();
		// With 25 trades the first load shows 20, which leaves one more page of 5 for the
		// load-more.
		assertTrue(app.waitUntil(() -> rows.getWrappedAdapter().getCount() == 20, 10));
		// Selecting the last adapter position scrolls to the list's end, which is where an idle
		// scroll asks for the next page.
		lv.setSelection(rows.getCount() - 1);
		app.settle();
		PullToRefreshListView.OnRefreshListener pull = field(lv, "refreshListener");
		Field scroll = AbsListView.class.getDeclaredField("mOnScrollListener");
		scroll.setAccessible(true);
		// The stand-in holds the first refresh, so the next two wait in the queue behind it.
		synchronized (app.server.store) {
			int sent = app.server.log.size();
			pull.onRefresh();
			for (int i = 0; i < 250 && app.server.log.size() == sent; i++) {
				Thread.sleep(20);
			}
			pull.onRefresh();
			((AbsListView.OnScrollListener) scroll.get(lv)).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
		// All 25 must end up shown: 20 from the refresh's first page plus 5 from the load-more's
		// second page, which holds only if each queued request kept its own page number.
		assertTrue(app.waitUntil(() -> rows.getWrappedAdapter().getCount() == 25, 10));
	}

	private TaskPlatformDetailsActivity detail(JSONObject trade) {
		TaskPlatformDetailsActivity d = app.open(TaskPlatformDetailsActivity.class, tradeIntent(trade));
		// Waits until the detail request has filled the screen. On timeout it still returns, and
		// the caller's text checks then fail.
		app.waitUntil(() -> text(d, R.id.ui_trade_id).equals(trade.getString("trade_id_name")), 10);
		return d;
	}

	@Test
	public void detailShowsTheTradeAndDoingTheTaskStoresItsProofAndMovesItOn() throws Exception {
		JSONObject task = task("0");
		// shop_out "0" and two packages change what the operator asks for: the first empty submit
		// asks for the outside-store comparison, and the target slot takes six pictures.
		task.put("shop_out", "0");
		task.put("package_counts", "2");
		JSONObject trade = trade(task, "0");
		TaskPlatformDetailsActivity d = detail(trade);
		assertEquals("淘宝买号甲", text(d, R.id.ui_band_name));
		assertEquals(task.getString("task_id_name"), text(d, R.id.ui_task_id));
		assertTrue(text(d, R.id.ui_task_state).contains("待操作"));

		app.click(d, R.id.ui_operator_task);
		TaskOperatorActivity op = (TaskOperatorActivity) app.follow();
		app.waitUntil(() -> text(op, R.id.ui_task_id).endsWith(task.getString("task_id_name")), 10);
		app.click(op, R.id.ui_submit);
		assertEquals("请上传店外货比", toast());
		// Picking waits until the screen holds its upload token, which the screen fetches with its
		// own request.
		waitForField(op, "qnToken");
		View targets = op.findViewById(R.id.ui_task_s2_submit_pic);
		// The map is read once; later reads see whatever the screen has put in it since.
		Map<String, Object> sent = field(op, "requestMaps");
		// With two packages, the six target pictures are the main item's three, then the added item's.
		// A picture tapped in a grid left with Back or 取消 is none of the next pick's.
		app.pick(targets, 1, 0);
		app.pick(targets, 6);
		// Each uploaded picture adds one qn_files record for this user. The count is 6 after the
		// first full pick and 12 after the second, so the picks left with Back or cancel uploaded
		// nothing.
		assertTrue(app.waitUntil(() -> app.server.store.where("qn_files", "userid", user.getString("id")).size() == 6, 20));
		// Within a pick the driver dates photo i as 1700000000000 + i. Footer taking ...001 means
		// it got the second photo of the full pick, not the one tapped in the grid left with Back.
		assertEquals(1700000000001L, sent.get("main_goods_footer_date_taken"));
		app.pick(targets, 1, R.id.tv_cancle_select_photo_pic);
		app.pick(targets, 6);
		assertTrue(app.waitUntil(() -> app.server.store.where("qn_files", "userid", user.getString("id")).size() == 12, 20));
		// These five pictures are set directly, so the remaining checks reach the order number and
		// the paid amount.
		picture(op, "requestMaps", "search_result");
		picture(op, "requestMaps", "search_goods1");
		picture(op, "requestMaps", "search_goods2");
		picture(op, "requestMaps", "main_goods_header");
		picture(op, "requestMaps", "pay_pic");
		app.click(op, R.id.ui_submit);
		assertEquals("请填写淘宝订单编号", toast());
		type(op, R.id.ui_order_id, "884422117766");
		// An amount with two dots is rejected, and the trade stays at "0" because no submit
		// request went out.
		type(op, R.id.ui_real_pay_money, "59.1.0");
		app.click(op, R.id.ui_submit);
		assertEquals("您输入的实付金额有误,请重新输入", toast());
		assertEquals("0", trade.getString("task_state"));

		type(op, R.id.ui_real_pay_money, "58.50");
		app.click(op, R.id.ui_submit);
		assertEquals("提交成功", toast());
		assertTrue(op.isFinishing());
		assertEquals("2", trade.getString("task_state"));
		assertEquals("884422117766", trade.getString("tb_trade_id"));
		assertEquals("58.50", trade.getString("real_pay_money"));
		assertEquals(URLS.QN_DOMAIN + "search_goods2_ab12.jpg", shot(trade, "search_goods2"));
		assertEquals(URLS.QN_DOMAIN + "pay_pic_ab12.jpg", shot(trade, "pay_pic"));
		// Picked pictures carry a four-character suffix the test does not choose, so only the
		// shape is matched; picture()'s entries keep ab12.
		assertTrue(shot(trade, "add_goods1_rate").matches(URLS.QN_DOMAIN + "add_goods1_rate_\\w{4}\\.jpg"));
		// The date is read back as a string even though the screen's map held a long.
		assertEquals("1700000000001", shot(trade, "main_goods_footer_date_taken"));

		TaskPlatformDetailsActivity again = detail(trade);
		assertTrue(text(again, R.id.ui_task_state).contains("待返款"));
		app.click(again, R.id.ui_operator_task);
		// In the refund-waiting state the operate button starts no screen.
		assertEquals(null, shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void checkingTheGoodsComparesThePastedLinkWithTheTasksItem() {
		JSONObject task = task("0");
		JSONObject trade = trade(task, "0");
		Intent i = tradeIntent(trade);
		TaskOperatorActivity op = app.open(TaskOperatorActivity.class, i);
		app.waitUntil(() -> text(op, R.id.ui_task_id).endsWith(task.getString("task_id_name")), 10);
		// The id query parameter equals item_id, and other parameters such as spm do not matter. A
		// URL with another id fails the check.
		type(op, R.id.ui_item_url, "https://item.taobao.com/item.htm?spm=a1z10&id=" + task.getString("item_id"));
		app.click(op, R.id.ui_sub_check_item);
		assertEquals("宝贝核对正确", toast());
		type(op, R.id.ui_item_url, "https://item.taobao.com/item.htm?id=1234500");
		app.click(op, R.id.ui_sub_check_item);
		assertEquals("宝贝核对错误,请确认是否为任务宝贝", toast());
	}

	@Test
	public void cancellingWithAReasonCancelsTheTradeOnlyWhileItIsToOperate() {
		JSONObject trade = trade(task("0"), "0");
		TaskPlatformDetailsActivity d = detail(trade);
		app.click(d, R.id.ui_cancel_task);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Tapping a preset reason submits the cancel at once, and that reason's text becomes the
		// trade's remark.
		TextView reason = (TextView) dialog.findViewById(R.id.ui_reason2);
		app.click(reason);
		assertEquals("撤销成功", toast());
		assertEquals("-2", trade.getString("task_state"));
		assertEquals(reason.getText().toString(), trade.getString("remark"));
		assertTrue(d.isFinishing());

		JSONObject paid = trade(task("0"), "2");
		TaskPlatformDetailsActivity d2 = detail(paid);
		// Cleared so that the dialog from the first part cannot pass as one opened by this tap.
		ShadowDialog.reset();
		app.click(d2, R.id.ui_cancel_task);
		// Once the trade is paid (state "2"), the cancel button opens no dialog and the state is
		// unchanged.
		assertEquals(null, ShadowDialog.getLatestDialog());
		assertEquals("2", paid.getString("task_state"));
	}

	@Test
	public void replacingAScreenshotStoresTheNewPictureUntilTheTradeEnds() throws Exception {
		JSONObject trade = trade(task("0"), "2");
		JSONObject shots = new JSONObject();
		shots.put("search_result", URLS.QN_DOMAIN + "search_result_old1.jpg");
		trade.put("task_screenshot", shots);
		TaskPlatformDetailsActivity d = detail(trade);
		// The Qiniu upload's completion hands the new picture's URL to updateScreen.
		Method update = TaskPlatformDetailsActivity.class.getDeclaredMethod("updateScreen", String.class, String.class);
		update.setAccessible(true);
		// Called straight through reflection, as the upload completion would, so the test needs no
		// real upload.
		update.invoke(d, "search_result", URLS.QN_DOMAIN + "search_result_new2.jpg");
		assertEquals("更新成功", toast());
		assertEquals(URLS.QN_DOMAIN + "search_result_new2.jpg", shot(trade, "search_result"));

		// State "1" ends the trade: the same call is then refused, and the stored URL stays new2.
		trade.put("task_state", "1");
		update.invoke(d, "search_result", URLS.QN_DOMAIN + "search_result_new3.jpg");
		assertEquals("订单已结束,不能修改截图", toast());
		assertEquals(URLS.QN_DOMAIN + "search_result_new2.jpg", shot(trade, "search_result"));
	}

	@Test
	public void delayedPaymentProofIsUploadedFromTheDetailAndATaskCanBeReported() throws Exception {
		JSONObject task = task("0");
		// is_pay_tb_time "2" lets the operator submit with only the pay-time picture and moves the
		// trade to "5". The payment proof is then due later from the detail screen.
		task.put("is_pay_tb_time", "2");
		task.put("pay_tb_time_remark", "加入购物车,2天后付款");
		JSONObject trade = trade(task, "0");
		TaskOperatorActivity op = app.open(TaskOperatorActivity.class, tradeIntent(trade));
		app.waitUntil(() -> text(op, R.id.ui_task_id).endsWith(task.getString("task_id_name")), 10);
		picture(op, "requestMaps", "pay_time_pic");
		app.click(op, R.id.ui_submit);
		assertEquals("提交成功", toast());
		assertEquals("5", trade.getString("task_state"));

		TaskPlatformDetailsActivity d = detail(trade);
		app.click(d, R.id.btn_go_pay_order);
		TaskUploadPayActivity pay = (TaskUploadPayActivity) app.follow();
		app.click(pay, R.id.btn_submit);
		assertEquals("请上传下单支付图", toast());
		// This screen keeps its request values in a map named params rather than requestMaps.
		picture(pay, "params", "pay_pic");
		type(pay, R.id.et_real_money, "59.00");
		app.click(pay, R.id.btn_submit);
		assertEquals("请输入淘宝订单编号", toast());
		type(pay, R.id.et_tb_trade_id, "990011223344");
		app.click(pay, R.id.btn_submit);
		assertEquals("付款截图已提交", toast());
		assertTrue(pay.isFinishing());
		assertEquals("2", trade.getString("task_state"));
		assertEquals("990011223344", trade.getString("tb_trade_id"));
		assertEquals(URLS.QN_DOMAIN + "pay_pic_ab12.jpg", shot(trade, "pay_pic"));

		// The report is opened from the payment screen after it finished; follow() reads current,
		// which still points at that screen.
		app.click(pay, R.id.show_report);
		TaskReportActivity report = (TaskReportActivity) app.follow();
		type(report, R.id.ui_real_pay_money, "59.00");
		type(report, R.id.ui_report_remark, "商家要求额外刷单");
		app.click(report, R.id.ui_submit);
		assertEquals("举报成功", toast());
		// The report is found by trade id and must carry the task id and the reporting user's
		// account.
		JSONObject r = app.server.store.one("reports", "trade_id", trade.getString("id"));
		assertEquals("商家要求额外刷单", r.getString("remark"));
		assertEquals(task.getString("id"), r.getString("task_id"));
		assertEquals(user.getString("account"), r.getString("account"));
	}

	@Test
	public void ratingAndLogisticsPicturesAreAskedForAfterDeliveryIsConfirmed() throws Exception {
		JSONObject trade = trade(task("0"), "4");
		TaskPlatformDetailsActivity d = detail(trade);
		app.click(d, R.id.ui_upload_rate);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("您确定该订单的快递已签收吗?", ((TextView) confirm.findViewById(R.id.title_popup_text)).getText().toString());
		// ui_return is the confirm button of the delivery dialog, and it opens the rating upload
		// screen.
		app.click(confirm.findViewById(R.id.ui_return));
		TaskUploadRateImgActivity rate = (TaskUploadRateImgActivity) app.follow();
		app.click(rate, R.id.ui_return_rate);
		assertEquals("请上传物流和评价截图", toast());
		// is_rate_pic stays unset until a submit that includes both pictures.
		assertEquals(null, trade.getString("is_rate_pic"));
		picture(rate, "params", "rate_pic");
		picture(rate, "params", "logistics_pic");
		app.click(rate, R.id.ui_return_rate);
		assertEquals("评价图片已提交", toast());
		assertTrue(rate.isFinishing());
		assertEquals("1", trade.getString("is_rate_pic"));
		assertEquals(URLS.QN_DOMAIN + "rate_pic_ab12.jpg", shot(trade, "rate_pic"));
		assertEquals(URLS.QN_DOMAIN + "logistics_pic_ab12.jpg", shot(trade, "logistics_pic"));
	}

	/** What the Qiniu upload of the strategy for this picture type hands back to the screen. */
	private static void uploaded(Activity a, String type) throws Exception {
		// The listener is the screen's private field. Its onSuccess is looked up with public types
		// and invoked directly, so the screen handles it as a finished upload.
		Object listener = field(a, "mUploadManagerListener");
		Method done = listener.getClass().getMethod("onSuccess", String.class, String.class, long.class, long.class);
		done.setAccessible(true);
		// The first argument is the file key, and the second is the picture type the listener
		// routes on. Both longs get the same value, which is later stored as that picture's
		// date-taken.
		done.invoke(listener, type + "_ab12.jpg", type, 1714550000000L, 1714550000000L);
	}

	@Test
	public void otherPlatformTradeTakesANewBuyerAndIsDoneWithItsPictures() throws Exception {
		JSONObject task = task("3");
		JSONObject trade = trade(task, "0");
		TaskOtherDetailActivity d = app.open(TaskOtherDetailActivity.class, tradeIntent(trade));
		app.waitUntil(() -> text(d, R.id.ui_trade_id).equals(trade.getString("trade_id_name")), 10);

		app.click(d, R.id.rl_platform_buyer);
		UpdateOtherBuyerActivity buyer = (UpdateOtherBuyerActivity) app.follow();
		app.click(buyer, R.id.btn_submit);
		assertEquals("请输入平台买号", toast());
		type(buyer, R.id.et_platform_buyer, "拼多多买号乙");
		app.click(buyer, R.id.btn_submit);
		assertEquals("买号已修改", toast());
		assertEquals("拼多多买号乙", trade.getString("band_name"));
		assertTrue(buyer.isFinishing());

		// After the buyer screen is followed, current points at it, so current is set back to the
		// detail before following the detail's next start.
		app.current = d;
		app.click(d, R.id.btn_operator_task);
		TaskOtherOperatorActivity op = (TaskOtherOperatorActivity) app.follow();
		// Waits for the operator screen's own request to set isPayTbTime, before typing or
		// submitting.
		waitForField(op, "isPayTbTime");
		type(op, R.id.ui_real_pay_money, "59.00");
		type(op, R.id.ui_order_id, "PDD240501778899");
		app.click(op, R.id.ui_submit_task);
		assertEquals("请上传搜索结果图", toast());
		for (String p : new String[] {"search_result", "search_goods1", "search_goods2", "main_goods_header",
				"main_goods_footer", "main_goods_rate"}) {
			uploaded(op, p);
		}
		app.click(op, R.id.ui_submit_task);
		// All six search and goods pictures are in, but the order-detail picture is still missing,
		// and the state stays "0".
		assertEquals("请上传订单详情", toast());
		assertEquals("0", trade.getString("task_state"));
		uploaded(op, "pay_pic");
		app.click(op, R.id.ui_submit_task);
		assertEquals("提交成功", toast());
		assertEquals("2", trade.getString("task_state"));
		assertEquals("PDD240501778899", trade.getString("tb_trade_id"));
		assertEquals(URLS.QN_DOMAIN + "main_goods_rate_ab12.jpg", shot(trade, "main_goods_rate"));
		// The listener's date value is stored as a string beside the picture, under the type name
		// plus _date_taken.
		assertEquals("1714550000000", trade.getJSONObject("task_screenshot").getString("main_goods_rate_date_taken"));
	}

	/** An audit task's trade as applying for it leaves it: waiting for the seller's check. */
	private JSONObject application(String platform) {
		JSONObject task = task(platform);
		// The task and its trade are both flagged as audit, with audit_state "0" meaning the
		// seller has not checked the application yet.
		task.put("is_audit", "1");
		JSONObject a = trade(task, "0");
		a.put("is_audit", "1");
		a.put("audit_state", "0");
		return a;
	}

	@Test
	public void aPendingAuditApplicationIsListedAndCanBeWithdrawn() {
		JSONObject pending = application("0");
		JSONObject passed = application("0");
		passed.put("audit_state", "1");
		TaskMyApplyAuditFragmentActivity list = app.open(TaskMyApplyAuditFragmentActivity.class,
				new Intent().putExtra("state", 0).putExtra("platform", 0));
		assertEquals("待审核商家审号订单", text(list, R.id.ui_head_title));
		List<String> rows = listed(list, 0, pending);
		assertTrue(shows(rows, pending));
		assertFalse(shows(rows, passed));

		// tv_audit_state in the first row withdraws the application. That marks the audit "-1" and
		// cancels the trade with "-2".
		app.click(list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_audit_state));
		assertEquals("撤销成功", toast());
		assertEquals("-1", pending.getString("audit_state"));
		assertEquals("-2", pending.getString("task_state"));
	}

	@Test
	public void auditScreenshotsAreSubmittedAndOnceApprovedTheTradeIsWorkedOn() throws Exception {
		JSONObject a = application("0");
		// An empty audit_pic_json opens the audit screen with no pictures, so the first submit is
		// refused.
		Intent i = new Intent().putExtra("task_id", a.getString("task_id")).putExtra("trade_id", a.getString("id"))
				.putExtra("band_name", a.getString("band_name")).putExtra("audit_state", "0").putExtra("audit_pic_json", "{}");
		TaskAuditActivity audit = app.open(TaskAuditActivity.class, i);
		app.click(audit, R.id.ui_submit_apply);
		assertEquals("请上传审核图片", toast());
		Map<String, Object> pics = field(audit, "requestMaps");
		// Each picture has a URL and a _date_taken value, both of which the server copies into the
		// trade's audit_pic_json.
		for (String p : new String[] {"mytb_pic", "favorite_pic_1", "trade_list_pic_1"}) {
			pics.put(p, URLS.QN_DOMAIN + p + "_ab12.jpg");
			pics.put(p + "_date_taken", "1714550000000");
		}
		app.click(audit, R.id.ui_submit_apply);
		assertEquals("提交成功,请等待商家审核", toast());
		assertEquals(TaskMyApplyAuditFragmentActivity.class.getName(),
				shadowOf(audit).getNextStartedActivity().getComponent().getClassName());
		JSONObject stored = a.getJSONObject("audit_pic_json");
		assertEquals(URLS.QN_DOMAIN + "favorite_pic_1_ab12.jpg", stored.getString("favorite_pic_1"));
		assertEquals("1714550000000", stored.getString("mytb_pic_date_taken"));

		// State 9 with a trade_id asks for that one trade. While its audit is still pending the
		// list stays empty.
		TaskShoppingFragmentActivity all = app.open(TaskShoppingFragmentActivity.class,
				new Intent().putExtra("state", 9).putExtra("platform", 0).putExtra("trade_id", a.getString("id")));
		app.settle();
		assertTrue(listedNow(all).isEmpty());

		// The seller passes the application.
		a.put("audit_state", "1");
		TaskMyApplyAuditFragmentActivity passed = app.open(TaskMyApplyAuditFragmentActivity.class,
				new Intent().putExtra("state", 1).putExtra("platform", 0));
		assertTrue(shows(listed(passed, 0, a), a));
		app.click(passed.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ui_advance_view_content));
		TaskAuditActivity again = (TaskAuditActivity) app.follow();
		// Once passed, the same audit screen's button changes to the go-do-task text and leads to
		// the list of all shopping tasks, where the trade now appears.
		assertEquals("去做任务", text(again, R.id.ui_submit_apply));
		app.click(again, R.id.ui_submit_apply);
		TaskShoppingFragmentActivity trades = (TaskShoppingFragmentActivity) app.follow();
		assertEquals("所有淘宝购物任务", text(trades, R.id.ui_head_title));
		assertTrue(shows(listed(trades, 0, a), a));
	}

	@Test
	public void otherPlatformAuditScreenshotsAreStored() throws Exception {
		JSONObject a = application("1");
		Intent i = new Intent().putExtra("task_id", a.getString("task_id")).putExtra("trade_id", a.getString("id"))
				.putExtra("band_name", a.getString("band_name")).putExtra("audit_state", "0").putExtra("audit_pic_json", "{}");
		OtherTaskAuditActity audit = app.open(OtherTaskAuditActity.class, i);
		Map<String, Object> pics = field(audit, "requestMaps");
		pics.put("personal_pic", URLS.QN_DOMAIN + "personal_pic_ab12.jpg");
		pics.put("personal_pic_date_taken", "1714550000000");
		app.click(audit, R.id.ui_submit_apply);
		assertEquals("提交成功,请等待商家审核", toast());
		assertEquals(URLS.QN_DOMAIN + "personal_pic_ab12.jpg", a.getJSONObject("audit_pic_json").getString("personal_pic"));
	}

	/**
	 * Reads the first page's rows without waiting, for checking that a list shows nothing.
	 */
	private List<String> listedNow(FragmentActivity a) {
		Fragment f = a.getSupportFragmentManager().getFragments().get(0);
		return rows((ListView) f.getView().findViewById(R.id.advance_listview));
	}

	/**
	 * Polls for up to 10 s until the private field is non-null. A missing field or a reflection
	 * error counts as not yet set, and a timeout simply returns.
	 */
	private void waitForField(Activity a, String name) {
		app.waitUntil(() -> {
			try {
				return field(a, name) != null;
			} catch (Exception e) {
				return false;
			}
		}, 10);
	}

	@Test
	public void aTaskWithTheSellersQuestionIsDoneWithTheRightKeyword() {
		JSONObject task = task("0");
		// With is_seepic_ask "1", the operator screen asks for a keyword that must equal
		// ask_answer. An empty keyword and a wrong one are each refused before any request is
		// made.
		task.put("is_seepic_ask", "1");
		task.put("ask_answer", "蓝色款");
		JSONObject trade = trade(task, "0");
		TaskPlatformDetailsActivity d = detail(trade);
		app.click(d, R.id.ui_operator_task);
		TaskOperatorTwoActivity op = (TaskOperatorTwoActivity) app.follow();
		waitForField(op, "ask_answer");
		type(op, R.id.ui_order_id, "884422117700");
		type(op, R.id.ui_real_pay_money, "59");
		app.click(op, R.id.ui_submit);
		assertEquals("请输入关键字", toast());
		type(op, R.id.ui_ask_answer, "红色款");
		app.click(op, R.id.ui_submit);
		assertEquals("您输入的答案不正确", toast());
		assertEquals("0", trade.getString("task_state"));

		type(op, R.id.ui_ask_answer, "蓝色款");
		app.click(op, R.id.ui_submit);
		assertEquals("提交成功", toast());
		assertEquals("2", trade.getString("task_state"));
		// The typed answer is stored on the trade as ask_answer_put.
		assertEquals("蓝色款", trade.getString("ask_answer_put"));
		assertEquals("884422117700", trade.getString("tb_trade_id"));
	}

	@Test
	public void theAcceptedTasksTabOpensTheTradeAndAuditListsByState() {
		NewMainActivity main = app.open(NewMainActivity.class);
		android.view.ViewGroup bar = (android.view.ViewGroup) main.findViewById(R.id.bottom_navigation_bar);
		// Child 2 of the bottom bar is the accepted-tasks tab, which holds the buttons tapped
		// below.
		app.click(bar.getChildAt(2));
		app.click(main.findViewById(R.id.ui_tb_shopping_task_finish));
		Intent finished = shadowOf(main).getNextStartedActivity();
		assertEquals(TaskShoppingFragmentActivity.class.getName(), finished.getComponent().getClassName());
		// The finished button opens state 1 on platform 0, the other-platform in-progress button
		// opens state 0 on platform 1, and the audit-all button opens state 3.
		assertEquals(1, finished.getIntExtra("state", -1));
		assertEquals(0, finished.getIntExtra("platform", -1));
		app.click(main.findViewById(R.id.ui_tb_other_task_ing));
		Intent others = shadowOf(main).getNextStartedActivity();
		assertEquals(0, others.getIntExtra("state", -1));
		assertEquals(1, others.getIntExtra("platform", -1));
		app.click(main.findViewById(R.id.ui_tb_seller_audit_all));
		Intent audits = shadowOf(main).getNextStartedActivity();
		assertEquals(TaskMyApplyAuditFragmentActivity.class.getName(), audits.getComponent().getClassName());
		assertEquals(3, audits.getIntExtra("state", -1));

		JSONObject done = trade(task("0"), "1");
		// Reuses the intent the main screen started, so the list opens exactly as the app would
		// open it.
		TaskShoppingFragmentActivity list = app.open(TaskShoppingFragmentActivity.class, finished);
		assertEquals("已完成淘宝购物任务", text(list, R.id.ui_head_title));
		assertTrue(shows(listed(list, 0, done), done));
	}

	@Test
	public void aSpecialTaskIsFollowedOnItsOwnDetailAndDoneThroughItsOperator() {
		JSONObject task = task("0");
		// activity_type "1" makes the task special: its row opens the special detail screen, and
		// its operator needs only the amount and order number.
		task.put("activity_type", "1");
		JSONObject trade = trade(task, "0");
		TaskShoppingFragmentActivity list = app.open(TaskShoppingFragmentActivity.class,
				new Intent().putExtra("state", 0).putExtra("platform", 0));
		assertTrue(shows(listed(list, 0, trade), trade));
		app.click(list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ui_advance_view_content));
		Activity d = app.follow();
		assertEquals("com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity", d.getClass().getName());
		app.waitUntil(() -> text(d, R.id.ui_trade_id).equals(trade.getString("trade_id_name")), 10);

		app.click(d, R.id.ui_operator_task);
		TaskSpecialOperatorActivity op = (TaskSpecialOperatorActivity) app.follow();
		app.click(op, R.id.ui_submit);
		assertEquals("请输入实付金额", toast());
		type(op, R.id.ui_real_pay_money, "59.00");
		type(op, R.id.ui_order_id, "884422110001");
		app.click(op, R.id.ui_submit);
		assertEquals("提交成功", toast());
		assertEquals("2", trade.getString("task_state"));
		assertEquals("884422110001", trade.getString("tb_trade_id"));
		// Once closed, the detail no longer listens for the operator's reload.
		app.close(d);
		// The action is the detail's class name. After the detail is closed, no receiver may
		// remain registered for it.
		Intent reload = new Intent("com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(reload).isEmpty());
	}
}
