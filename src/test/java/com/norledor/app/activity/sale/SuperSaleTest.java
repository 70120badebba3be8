/*
 * Robolectric tests for the super sale. A buyer with one shop-platform buyer account browses the
 * sale mall's tabs and filters, takes tasks through their overview, and lists its trades by state.
 * It then sends pictures and an order number through the operator and detail screens, and cancels
 * a trade. Each test seeds its buyer, opens one screen, waits on asynchronous loads with
 * waitUntil, and checks both views and the store's sale_trades and qn_files records. List rows are
 * read by asking the wrapped adapter to draw each row, not by reading laid-out children.
 */
package com.norledor.app.activity.sale;

import static com.norledor.app.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.activity.PictureTest;
import com.norledor.app.activity.sale.adapter.CategoryPageAdapter;
import com.norledor.app.api.URLS;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.UserRoutes;

/** The super sale, through the app's screens against the server stand-in's sale tasks. */
@RunWith(RobolectricTestRunner.class)
public class SuperSaleTest {

	static {
		// Item pictures live on the file host (URLS.QN_DOMAIN), which only the stand-in serves.
		if (System.getProperty("http.proxyHost") == null) {
			// Only set when no proxy is configured already, so one given on the command line is
			// kept. Requests made through the JDK's HTTP proxy settings then go to port 80 on this
			// machine.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "80");
		}
	}

	@Rule
	public final AppDriver app = new AppDriver();

	/** A buyer logged in on this phone, with one Taobao buyer account in the given state. */
	private JSONObject buyer(String account, String bandState) {
		JSONObject u = UserRoutes.create(app.server.store, account, "pw");
		// true makes this JSONObject keep its keys in insertion order.
		JSONObject band = new JSONObject(true);
		band.put("userid", u.getString("id"));
		band.put("platform", "0");
		band.put("name", account + "_tb");
		band.put("account", account + "_tb");
		// State 1 is the approved account the take tests need; state 2 is refused as pending.
		band.put("state", bandState);
		band.put("level_name", "三心");
		band.put("use_count", "3");
		band.put("remark", "");
		app.server.store.add("bands", band);
		app.saveLogin(u);
		return u;
	}

	private static View row(ListView lv, int i) {
		// The list wraps its adapter to add header views. Unwrapping gives indexes without the
		// header offset, and getView with no convertView draws a fresh row even when it is not on
		// screen.
		ListAdapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		return a.getView(i, null, lv);
	}

	/** The texts of one view each row of the list shows, as its adapter draws them. */
	private static List<String> column(ListView lv, int id) {
		ListAdapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++) {
			// Assumes every row has a TextView under id; a row without one throws
			// NullPointerException.
			out.add(((TextView) row(lv, i).findViewById(id)).getText().toString());
		}
		return out;
	}

	/** Whether a row the list has drawn shows its item picture. */
	private static boolean pictureShown(ListView lv) {
		// Only rows currently laid out as children are checked, unlike column, which draws every
		// row.
		for (int i = 0; i < lv.getChildCount(); i++) {
			ImageView v = (ImageView) lv.getChildAt(i).findViewById(R.id.iv_picture);
			if (v != null && PictureTest.loaded(v)) {
				return true;
			}
		}
		return false;
	}

	private ListView mallList(SuperSaleActivity mall, int page) {
		// Reads the list from the page fragment's view, so that page's fragment must already have
		// its view.
		return (ListView) ((CategoryPageAdapter) mall.mVpCategory.getAdapter()).getItem(page).getView()
				.findViewById(R.id.lv_super_sale_task);
	}

	/** Taps a choice in one of the filter panel's grids. */
	private void pick(View panel, int grid, String label) {
		AdapterView<?> g = (AdapterView<?>) panel.findViewById(grid);
		for (int i = 0; i < g.getChildCount(); i++) {
			// Compares with each laid-out cell's name label; cells not yet laid out are never
			// tried.
			if (label.equals(((TextView) g.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
				// performItemClick runs the grid's item-click listener as a tap would; the id
				// passed is 0.
				g.performItemClick(g.getChildAt(i), i, 0);
				app.settle();
				return;
			}
		}
		throw new AssertionError("no choice " + label);
	}

	private Dialog latestDialog(int withView) {
		// Waits until the newest dialog is showing and has the view. When the wait runs out it
		// still returns whatever dialog is latest without failing, so the caller's next lookup
		// fails instead.
		app.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(withView) != null, 10);
		return ShadowDialog.getLatestDialog();
	}

	/** Takes a sale task on the buyer's account through its overview; returns the overview. */
	private SuperSaleOverviewActivity take(String taskId) {
		// The overview shows the first account button only after the task loads, so the wait has
		// to come before the tap.
		Intent it = new Intent().putExtra("task_id", taskId).putExtra("buyer_sign", true);
		SuperSaleOverviewActivity overview = app.open(SuperSaleOverviewActivity.class, it);
		app.waitUntil(() -> overview.mBtnBuyer1.getVisibility() == View.VISIBLE, 10);
		app.click(overview.mBtnBuyer1);
		// Confirms in the first dialog, then waits for the result dialog, which shows on success
		// and on refusal alike.
		app.click(latestDialog(R.id.ui_return).findViewById(R.id.ui_return));
		latestDialog(R.id.sweet_alert_confirm);
		return overview;
	}

	private JSONObject tradeOf(JSONObject u, String taskId) {
		// Null when the buyer has no trade for that task.
		return app.server.store.one("sale_trades", "userid", u.getString("id"), "task_id", taskId);
	}

	@Test
	public void saleMallShowsCategoryTabsAndFiltersTheCurrentList() {
		buyer("h1_buyer", "1");
		SuperSaleActivity mall = app.open(SuperSaleActivity.class);
		// Five tabs means the categories have loaded; each tab's page holds its own list.
		app.waitUntil(() -> mall.mVpCategory.getAdapter().getCount() == 5, 10);
		assertEquals("超级特卖商城", mall.mTvTitle.getText().toString());
		TextView tab = find(mall.mIndicator, "女装");
		assertNotNull(find(mall.mIndicator, "所有"));
		assertNotNull(find(mall.mIndicator, "家居"));

		ListView all = mallList(mall, 0);
		// Waits until at least five titles are drawn, since the all tab loads asynchronously.
		app.waitUntil(() -> column(all, R.id.tv_title).size() >= 5, 10);
		assertTrue(column(all, R.id.tv_title).containsAll(Arrays.asList("夏季纯棉短袖T恤女宽松",
				"蓝牙无线耳机降噪运动款", "每日坚果礼盒1500g", "北欧陶瓷马克杯带盖", "雪纺碎花连衣裙")));
		// The item pictures the sellers uploaded show in the rows.
		assertTrue(app.waitUntil(() -> pictureShown(all), 10));

		app.click(tab);
		// The tab tapped is page 1, right after the all tab at page 0.
		assertEquals(1, mall.mVpCategory.getCurrentItem());
		ListView women = mallList(mall, 1);
		app.waitUntil(() -> column(women, R.id.tv_title).size() == 2, 10);
		assertEquals(2, column(women, R.id.tv_title).size());

		// 筛选: paid amount high to low, coupons only; the current tab reloads with them
		app.click(mall.mTvScreening);
		// The filter panel is the latest popup the app showed. Settling lets its grids lay out
		// before pick reads their cells.
		PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		app.settle();
		pick(panel.getContentView(), R.id.gv_sort_conditions, "实付从高到低");
		app.click(panel.getContentView().findViewById(R.id.btn_confirm));
		// After confirming, the current tab reloads. Waiting for the expected first title avoids
		// reading the old order.
		app.waitUntil(() -> "雪纺碎花连衣裙".equals(column(women, R.id.tv_title).get(0)), 10);
		assertEquals(Arrays.asList("雪纺碎花连衣裙", "夏季纯棉短袖T恤女宽松"), column(women, R.id.tv_title));

		app.click(mall.mTvScreening);
		panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		app.settle();
		// Choosing the cashback type narrows the tab to one item.
		pick(panel.getContentView(), R.id.gv_preferential_type, "平台返现");
		app.click(panel.getContentView().findViewById(R.id.btn_confirm));
		app.waitUntil(() -> column(women, R.id.tv_title).size() == 1, 10);
		assertEquals(Arrays.asList("夏季纯棉短袖T恤女宽松"), column(women, R.id.tv_title));

		// 所有分类: the grid jumps to a category's tab
		app.click(mall.findViewById(R.id.iv_more_category));
		View grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		app.settle();
		AdapterView<?> categories = (AdapterView<?>) grid.findViewById(R.id.gv_category);
		// Taps the fourth category cell (index 3), which must move the pager to page 3.
		categories.performItemClick(categories.getChildAt(3), 3, 0);
		app.settle();
		assertEquals(3, mall.mVpCategory.getCurrentItem());
		assertEquals("每日坚果礼盒1500g", column(mallList(mall, 3), R.id.tv_title).get(0));
	}

	@Test
	public void aSaleTaskNotOpenYetShowsItsStartAndCannotBeOpened() {
		buyer("h1_early", "1");
		// Copies task 2 through a JSON round trip so the new record shares no maps with the
		// original. It then removes the id before adding the copy as a separate task.
		JSONObject later = JSONObject.parseObject(app.server.store.one("sale_tasks", "id", "2").toJSONString());
		later.remove("id");
		later.put("title", "智能手表预售款");
		// A start time far in the future keeps this task not yet open.
		later.put("start_time", "2099-06-01 10:00:00");
		app.server.store.add("sale_tasks", later);
		SuperSaleActivity mall = app.open(SuperSaleActivity.class);
		app.waitUntil(() -> mall.mVpCategory.getAdapter().getCount() == 5, 10);
		// The copy keeps task 2's category, whose list is on pager page 2.
		app.click(find(mall.mIndicator, "数码"));
		ListView digital = mallList(mall, 2);
		app.waitUntil(() -> column(digital, R.id.tv_title).contains("智能手表预售款"), 10);
		View row = row(digital, column(digital, R.id.tv_title).indexOf("智能手表预售款"));
		// A task not yet open shows its start as month-day and time, and its overlay layer is
		// visible.
		assertEquals("06-01 10:00开抢", ((TextView) row.findViewById(R.id.tv_ret_time)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_layer).getVisibility());
		app.click(row.findViewById(R.id.rl_super_sale_itemview));
		// Tapping a row that is not open yet starts nothing.
		assertNull(shadowOf(mall).getNextStartedActivity());
	}

	@Test
	public void takingASaleTaskMakesATradeAndOpensItsOperatorScreen() {
		JSONObject u = buyer("h2_buyer", "1");
		SuperSaleActivity mall = app.open(SuperSaleActivity.class);
		app.waitUntil(() -> mall.mVpCategory.getAdapter().getCount() == 5, 10);
		ListView all = mallList(mall, 0);
		app.waitUntil(() -> column(all, R.id.tv_title).contains("夏季纯棉短袖T恤女宽松"), 10);
		int at = column(all, R.id.tv_title).indexOf("夏季纯棉短袖T恤女宽松");
		app.click(row(all, at).findViewById(R.id.rl_super_sale_itemview));

		// The tap starts the overview, and follow() returns it as the current screen.
		SuperSaleOverviewActivity overview = (SuperSaleOverviewActivity) app.follow();
		app.waitUntil(() -> overview.mBtnBuyer1.getVisibility() == View.VISIBLE, 10);
		assertEquals("夏季纯棉短袖T恤女宽松", overview.mTvTaskTitle.getText().toString());
		assertEquals("29.00元", overview.mTvAllPrice.getText().toString());
		// The account button shows the account name with its level in brackets.
		assertEquals("h2_buyer_tb[三心]", overview.mBtnBuyer1.getText().toString());

		app.click(overview.mBtnBuyer1);
		app.click(latestDialog(R.id.ui_return).findViewById(R.id.ui_return));
		Dialog done = latestDialog(R.id.sweet_alert_confirm);
		assertEquals("领取成功，请尽快完成任务",
				((TextView) done.findViewById(R.id.sweet_alert_content)).getText().toString());
		JSONObject trade = tradeOf(u, "1");
		// The new trade starts in state 1, ready to operate; an audited task below starts at 0
		// instead.
		assertEquals("1", trade.getString("task_state"));
		assertEquals("h2_buyer_tb", trade.getString("band_name"));

		app.click(done.findViewById(R.id.sweet_alert_confirm));
		Intent next = shadowOf(overview).getNextStartedActivity();
		assertEquals(SuperSaleOperatorActivity.class.getName(), next.getComponent().getClassName());
		// The operator screen gets the new trade's id, and the overview finishes.
		assertEquals(trade.getString("id"), next.getStringExtra("trade_id"));
		assertTrue(overview.isFinishing());
	}

	@Test
	public void takingIsRefusedForAPendingBuyerAndWaitsForTheSellersAudit() {
		// A pending account is refused, and no trade is written.
		JSONObject u = buyer("h2_pending", "2");
		take("1");
		Dialog refused = ShadowDialog.getLatestDialog();
		assertEquals("该买号未通过审核，不能领取任务",
				((TextView) refused.findViewById(R.id.sweet_alert_content)).getText().toString());
		assertNull(tradeOf(u, "1"));

		// An approved account takes a task the seller audits: no operator screen yet.
		app.server.store.one("bands", "userid", u.getString("id")).put("state", "1");
		SuperSaleOverviewActivity overview = take("4");
		assertEquals("0", tradeOf(u, "4").getString("task_state"));
		app.click(ShadowDialog.getLatestDialog().findViewById(R.id.sweet_alert_confirm));
		// In state 0, confirming opens no operator screen, yet the overview still closes.
		assertNull(shadowOf(overview).getNextStartedActivity());
		assertTrue(overview.isFinishing());
	}

	private static ListView myList(SuperSaleFragmentActivity mine, int page) {
		// Same approach as mallList, for the pager of the buyer's own trades.
		return (ListView) ((FragmentPagerAdapter) mine.mVpTasked.getAdapter()).getItem(page).getView()
				.findViewById(R.id.lv_super_advance);
	}

	@Test
	public void mySaleTradesListByStateAndOpenTheirDetail() {
		JSONObject u = buyer("h3_buyer", "1");
		// Two trades: task 3 stays in state 1, task 5 moves to state 2.
		take("3");
		take("5");
		// The buyer did task 5: it waits for the logistics pictures.
		JSONObject done = tradeOf(u, "5");
		done.put("task_state", "2");

		// State 1 opens the in-progress list.
		SuperSaleFragmentActivity mine = app.open(SuperSaleFragmentActivity.class, new Intent().putExtra("state", 1));
		assertEquals("进行中超级特卖", mine.mTvTitle.getText().toString());
		ListView all = myList(mine, 0);
		app.waitUntil(() -> column(all, R.id.rb_title).size() == 2, 10);
		// Task 5's trade lists before task 3's, each with its own state label.
		assertEquals(Arrays.asList("雪纺碎花连衣裙", "每日坚果礼盒1500g"), column(all, R.id.rb_title));
		assertEquals(Arrays.asList("待传图", "待操作"), column(all, R.id.tv_state));

		// The tv_tab2 tab is pager page 2, which lists only the trade waiting for pictures.
		app.click(mine.findViewById(R.id.tv_tab2));
		assertEquals(2, mine.mVpTasked.getCurrentItem());
		ListView waiting = myList(mine, 2);
		app.waitUntil(() -> column(waiting, R.id.rb_title).size() == 1, 10);
		assertEquals(Arrays.asList("雪纺碎花连衣裙"), column(waiting, R.id.rb_title));

		app.click(row(waiting, 0).findViewById(R.id.rl_root));
		Intent detail = shadowOf(mine).getNextStartedActivity();
		assertEquals(SuperSaleDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(done.getString("id"), detail.getStringExtra("trade_id"));
		// The detail opens with both the trade id and the task id.
		assertEquals("5", detail.getStringExtra("task_id"));
	}

	private SuperSaleDetailsActivity detail(JSONObject trade) {
		Intent it = new Intent().putExtra("trade_id", trade.getString("id")).putExtra("task_id", trade.getString("task_id"));
		return app.open(SuperSaleDetailsActivity.class, it);
	}

	private static View header(Activity a, int id) {
		// The step list's first child is the header holding the state, title and buttons.
		return ((ListView) a.findViewById(R.id.lv_task_step)).getChildAt(0).findViewById(id);
	}

	@Test
	public void saleTradeDetailShowsItsStateAndTakesTheLogisticsAndRatingPictures() throws Exception {
		JSONObject u = buyer("h4_buyer", "1");
		take("3");
		JSONObject trade = tradeOf(u, "3");
		SuperSaleDetailsActivity d = detail(trade);
		TextView state = (TextView) header(d, R.id.tv_task_state);
		// The state text stays empty until the trade loads.
		app.waitUntil(() -> state.getText().length() > 0, 10);
		assertEquals("任务状态：待操作", state.getText().toString());
		assertEquals("每日坚果礼盒1500g", ((TextView) header(d, R.id.tv_title)).getText().toString());
		assertEquals("接单买号：h4_buyer_tb", ((TextView) header(d, R.id.tv_receive_buyer)).getText().toString());
		assertTrue(header(d, R.id.btn_opera_task).isEnabled());
		assertTrue(header(d, R.id.btn_undo_task).isEnabled());
		app.click(header(d, R.id.btn_opera_task));
		Intent op = shadowOf(d).getNextStartedActivity();
		assertEquals(SuperSaleOperatorActivity.class.getName(), op.getComponent().getClassName());
		assertEquals(trade.getString("id"), op.getStringExtra("trade_id"));

		// After the order: the logistics and rating pictures, long-pressed, picked and uploaded.
		trade.put("task_state", "2");
		d = detail(trade);
		SuperSaleDetailsActivity shown = d;
		app.waitUntil(() -> ((TextView) header(shown, R.id.tv_task_state)).getText().toString().endsWith("待传图"), 10);
		// Once the trade is waiting for pictures, neither operating nor cancelling is enabled.
		assertFalse(header(d, R.id.btn_opera_task).isEnabled());
		assertFalse(header(d, R.id.btn_undo_task).isEnabled());
		JSONObject logistics = replacePicture(d, R.id.iv_logistics, u, "logistics_pic");
		assertEquals("更新成功", app.waitForToast(10));
		// The logistics picture alone keeps the trade at 2; adding the rating picture moves it to
		// 3.
		assertEquals("2", trade.getString("task_state"));
		// The stored address is the file domain plus the key the upload recorded.
		assertEquals(URLS.QN_DOMAIN + logistics.getString("key"),
				trade.getJSONObject("task_screenshot").getString("logistics_pic"));
		// Clears the first toast, so the second wait sees a new one.
		ShadowToast.reset();
		JSONObject rate = replacePicture(d, R.id.iv_rate, u, "rate_pic");
		assertEquals("更新成功", app.waitForToast(10));
		assertEquals("3", trade.getString("task_state"));
		assertEquals(URLS.QN_DOMAIN + rate.getString("key"), trade.getJSONObject("task_screenshot").getString("rate_pic"));
	}

	/** Long-presses a step's picture and picks one from the album; returns the file Qiniu stored. */
	private JSONObject replacePicture(SuperSaleDetailsActivity d, int slot, JSONObject u, String name) throws Exception {
		ListView steps = (ListView) d.findViewById(R.id.lv_task_step);
		View v = null;
		// The row as the list draws it when scrolled to.
		for (int i = 0; v == null && i < steps.getAdapter().getCount(); i++) {
			v = steps.getAdapter().getView(i, null, steps).findViewById(slot);
		}
		// The long press opens the action sheet; performLongClick returns true only when a
		// listener handled it.
		assertTrue(v.performLongClick());
		fromAlbum(d, picture(name));
		// The upload runs asynchronously, so this waits, with the longer limit of 20, for the file
		// record under that name.
		assertTrue(app.waitUntil(() -> app.server.store.one("qn_files", "userid", u.getString("id"), "name", name) != null, 20));
		return app.server.store.one("qn_files", "userid", u.getString("id"), "name", name);
	}

	/** Picks a picture from the album for the image view, as the person does on the phone. */
	private void pickPicture(Activity a, View slot, File picture) {
		app.click(slot);
		fromAlbum(a, picture);
	}

	/** Takes 相册 in the action sheet that is showing and picks the picture there. */
	private void fromAlbum(Activity a, File picture) {
		Dialog sheet = latestDialog(R.id.action_sheet_items);
		// Finds the album item by its text in the sheet.
		app.click(find(sheet.findViewById(R.id.action_sheet_items), "相册"));
		Intent album = shadowOf(a).getNextStartedActivity();
		// The album request must be ACTION_PICK. Its answer carries the picture's file Uri as
		// data, as the album returns it.
		assertEquals(Intent.ACTION_PICK, album.getAction());
		shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		app.settle();
	}

	private static File picture(String name) throws Exception {
		// A 40 by 40 PNG written into the app's cache directory, under the given name.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	@Test
	public void doingASaleTaskSendsItsPicturesAndOrderNumber() throws Exception {
		JSONObject u = buyer("h5_buyer", "1");
		take("1");
		JSONObject trade = tradeOf(u, "1");
		SuperSaleDetailsActivity d = detail(trade);
		// The operate button enables once the trade has loaded in state 1.
		app.waitUntil(() -> header(d, R.id.btn_opera_task).isEnabled(), 10);
		app.click(header(d, R.id.btn_opera_task));
		SuperSaleOperatorActivity op = (SuperSaleOperatorActivity) app.follow();
		app.waitUntil(() -> "h5_buyer_tb".equals(op.mTvReceiveBuyer.getText().toString()), 10);
		assertEquals("关键词", op.mTvOrderWay.getText().toString());

		// 核对宝贝
		((EditText) op.findViewById(R.id.et_item_url)).setText("https://item.taobao.com/item.htm?spm=a1&id=520000000001");
		app.click(op.findViewById(R.id.btn_item_check));
		// The link's item id is checked against the task, and a match gives the confirmation
		// toast.
		assertEquals("宝贝核对正确", app.waitForToast(10));

		// No order number: nothing is sent.
		ShadowToast.reset();
		// Log length before the tap, so only requests from this tap are checked.
		int sent = app.server.log.size();
		app.click(op.findViewById(R.id.btn_submit));
		// The missing order number is caught before any request, so the toast is already there
		// without waiting.
		assertEquals("请填写淘宝订单编号", ShadowToast.getTextOfLatestToast());
		assertFalse(app.server.log.subList(sent, app.server.log.size()).contains("api/tasksale/uploadScreen"));

		// Order number without the pictures: refused, the screen stays.
		op.mEtOrderId.setText("3021456987001");
		ShadowToast.reset();
		app.click(op.findViewById(R.id.btn_submit));
		// With an order number the screen checks the pictures next; the trade stays at state 1 and
		// the screen stays open.
		assertEquals("请上传全部截图", app.waitForToast(10));
		assertEquals("1", trade.getString("task_state"));
		assertFalse(op.isFinishing());

		pickPicture(op, op.mIvMarketingPicture, picture("h5_search"));
		pickPicture(op, op.mIvTargetItemHeader, picture("h5_header"));
		pickPicture(op, op.mIvTargetItemFooter, picture("h5_footer"));
		pickPicture(op, op.mIvTargetItemRate, picture("h5_rate"));
		pickPicture(op, op.mIvOrderDetail, picture("h5_pay"));
		// Each pick uploads at once, so this waits until all five files exist before submitting.
		assertTrue(app.waitUntil(() -> app.server.store.where("qn_files", "userid", u.getString("id")).size() == 5, 20));
		ShadowToast.reset();
		app.click(op.findViewById(R.id.btn_submit));
		assertEquals("提交成功，请在收货后上传物流和好评截图", app.waitForToast(10));
		assertEquals("2", trade.getString("task_state"));
		assertEquals("3021456987001", trade.getString("tb_trade_id"));
		JSONObject shots = trade.getJSONObject("task_screenshot");
		// Each address sent is that of a file Qiniu stored under the picture's name.
		for (String name : new String[] {"search_result", "main_goods_header", "main_goods_footer", "main_goods_rate", "pay_pic"}) {
			JSONObject f = app.server.store.one("qn_files", "userid", u.getString("id"), "name", name);
			assertEquals(URLS.QN_DOMAIN + f.getString("key"), shots.getString(name));
		}
		assertTrue(op.isFinishing());
		// The trade's detail hears of it and shows the new state.
		app.waitUntil(() -> "任务状态：待传图".equals(((TextView) header(d, R.id.tv_task_state)).getText().toString()), 10);
		assertEquals("任务状态：待传图", ((TextView) header(d, R.id.tv_task_state)).getText().toString());
	}

	@Test
	public void cancellingASaleTradeFromItsDetail() {
		JSONObject u = buyer("h6_buyer", "1");
		take("5");
		JSONObject trade = tradeOf(u, "5");
		SuperSaleDetailsActivity d = detail(trade);
		app.waitUntil(() -> ((TextView) header(d, R.id.tv_task_state)).getText().length() > 0, 10);
		app.click(header(d, R.id.btn_undo_task));
		// The cancel dialog offers its reasons as views; ui_reason2 is stored as the trade's
		// remark.
		Dialog reasons = latestDialog(R.id.ui_reason2);
		app.click(reasons.findViewById(R.id.ui_reason2));
		assertEquals("撤销成功", app.waitForToast(10));
		// State -2 marks the trade as cancelled, and the cancel button is disabled afterwards.
		assertEquals("-2", trade.getString("task_state"));
		assertEquals("商品已下架或无货", trade.getString("remark"));
		assertFalse(header(d, R.id.btn_undo_task).isEnabled());
	}
}
