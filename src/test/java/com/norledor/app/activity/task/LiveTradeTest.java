/*
 * Drives the live-trade screens under Robolectric against the server that AppDriver runs
 * in-process. Each test seeds the server's Store with a published live task and a trade built by
 * liveTask and trade, then opens a screen with the extras a list row would send. It acts through
 * clicks, typed text or writes into a screen's form map, and asserts on toasts, started intents
 * and the stored JSONObjects. The helpers return the stored objects themselves, so later reads of
 * t see what the server wrote. A picture is either uploaded for real from an album pick or skipped
 * by putting a picture() URL straight into the form.
 */
package com.norledor.app.activity.task;

import static com.norledor.app.AppDriver.field;
import static com.norledor.app.AppDriver.find;
import static com.norledor.app.AppDriver.row;
import static com.norledor.app.AppDriver.shownList;
import static com.norledor.app.AppDriver.text;
import static com.norledor.app.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.activity.PictureTest;
import com.norledor.app.activity.advance.TaskUploadPayActivity;
import com.norledor.app.activity.advance.TaskUploadRateImgActivity;
import com.norledor.app.api.URLS;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.UserRoutes;

/**
 * Live-stream trades (the list, the detail, doing the task, cancelling) and the live
 * payment and rating uploads. A replaced picture goes through the album and the Qiniu stand-in; for
 * the forms, the screens get the picture addresses as their uploads leave them in their fields.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTradeTest {

	/**
	 * The rule builds a fresh app and server for each test; st is read from it while fields
	 * initialise, which works only because Java initialises fields in textual order and app comes
	 * first.
	 */
	@Rule
	public final AppDriver app = new AppDriver();
	private final Store st = app.server.store;

	/** A live task as a seller publishes it: type "1" adds an order in the live room. */
	private JSONObject liveTask(String liveType, String payTime) {
		// The ordered JSONObject keeps keys in insertion order, so the task reaches publish with
		// its fields in the order listed.
		JSONObject t = new JSONObject(true);
		t.put("kind", "live");
		t.put("platform", "0");
		t.put("device_type", "0");
		t.put("live_task_type", liveType);
		t.put("item_pic_middle", "");
		t.put("nums", "1");
		t.put("price", "59.00");
		t.put("all_price", "59.00");
		t.put("start_commision", "8.00");
		t.put("seller_nick", "好物旗舰店");
		t.put("seller_remark", "进直播间停留三分钟");
		t.put("live_start_time", "2026-12-14 20:00");
		t.put("live_end_time", "2026-12-14 23:00");
		t.put("everyDayTaskStr", "关注主播并点赞");
		t.put("item_name", "直播间3号链接 保温杯");
		t.put("live_pic_exp", "");
		t.put("order_way", "0");
		t.put("search_key", "好物主播");
		// Tests pass "0" here except aLiveTradePaidLaterTakesItsPaymentProof, which passes "2" for
		// a trade paid later.
		t.put("is_pay_tb_time", payTime);
		t.put("pay_tb_time_remark", "");
		t.put("pay_mode", "0");
		t.put("is_rate_back", "0");
		t.put("back_type", "0");
		t.put("qq_group", "");
		// publish stores the task and gives it the id read on the next line, so task_id_name can
		// only be set after it.
		app.publish(t);
		// The display id is 9000 plus the numeric id: id "3" gives "L9003". A non-numeric id would
		// throw NumberFormatException.
		t.put("task_id_name", "L" + (9000 + Integer.parseInt(t.getString("id"))));
		return t;
	}

	/** A trade as taking the task leaves it. */
	private JSONObject trade(JSONObject u, JSONObject task, String state) {
		JSONObject t = new JSONObject(true);
		// For a task with no fields, as in the shopping trade of the list test, getString returns
		// null, so that trade's task_id and kind start as null.
		t.put("task_id", task.getString("id"));
		t.put("userid", u.getString("id"));
		t.put("account", u.getString("account"));
		t.put("band_name", "tb_live_nick");
		t.put("platform", "0");
		t.put("kind", task.getString("kind"));
		t.put("task_type", "0");
		t.put("live_task_type", task.getString("live_task_type"));
		t.put("sociaty_id", "3001");
		t.put("down_time", "2026-12-14 20:10:00");
		t.put("task_state", state);
		// st.add assigns the id read next; the display name is set on the stored object
		// afterwards, so id "5" gives "LT20265".
		st.add("trades", t);
		t.put("trade_id_name", "LT2026" + t.getString("id"));
		return t;
	}

	/** Opens the detail as a row of the live list does, and waits until it shows the trade. */
	private LiveTaskDetailedActivity detail(JSONObject trade) {
		// The extras mirror what a live-list row sends. The screen fills asynchronously, so only
		// the wait below shows that the trade has loaded.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveTaskDetailedActivity.class);
		i.putExtra("trade_id", trade.getString("id"));
		i.putExtra("task_id", trade.getString("task_id"));
		i.putExtra("platform", "0");
		i.putExtra("band_name", trade.getString("band_name"));
		i.putExtra("down_time", trade.getString("down_time"));
		i.putExtra("task_state", trade.getString("task_state"));
		i.putExtra("sociaty_id", "3001");
		i.putExtra("device_type", "0");
		LiveTaskDetailedActivity d = app.open(LiveTaskDetailedActivity.class, i);
		TextView id = (TextView) d.findViewById(R.id.ui_trade_id);
		// Fails the test if the trade id view never shows trade_id_name within the wait.
		assertTrue(app.waitUntil(() -> trade.getString("trade_id_name").equals(id.getText().toString()), 10));
		return d;
	}

	/** A picture URL as an upload of the screen leaves it: the Qiniu domain and the key it made. */
	private static String picture(String name) {
		// Builds the shape an upload key takes here: the domain, the name, then "_ab12.jpg". Tests
		// can fill form fields without uploading and compare the stored URL with the same call.
		return URLS.QN_DOMAIN + name + "_ab12.jpg";
	}

	/** A picture taken earlier, on the SD card and in the phone's media store. */
	private static Uri albumPicture(String name) throws Exception {
		// Registers the media provider and mounts external storage before PictureTest.picture
		// writes a red image, so an album pick resolves to a readable file.
		Robolectric.buildContentProvider(PictureTest.Media.class).create("media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return PictureTest.picture(name, Color.RED, 0);
	}

	@Test
	public void liveTradesListsTheBuyersLiveTradesByStateAndOpensTheDetail() {
		// Seeds four trades: the buyer's open and cancelled live trades, a shopping trade of the
		// same buyer, and another user's live trade. Only the first belongs under state 0.
		JSONObject u = app.loggedIn("f1_buyer");
		JSONObject task = liveTask("1", "0");
		JSONObject open = trade(u, task, "0");
		JSONObject cancelled = trade(u, task, "-2");
		cancelled.put("remark", "找不到直播间");
		JSONObject shopping = trade(u, new JSONObject(), "0");
		shopping.put("kind", "shopping");
		trade(UserRoutes.create(st, "f1_other", "pw"), task, "0");

		// State 0 selects the in-progress list and 2 the cancelled one, as the two titles asserted
		// below show.
		Intent in = new Intent().putExtra("state", 0);
		LiveTaskFragmentActivity live = app.open(LiveTaskFragmentActivity.class, in);
		assertEquals("进行中淘宝直播任务", text(live, R.id.ui_head_title));
		// The list loads asynchronously, so this waits for both the list view and the open trade's
		// row.
		assertTrue(app.waitUntil(() -> shownList(live) != null && row(shownList(live), open.getString("trade_id_name")) != null, 10));
		ListView list = shownList(live);
		assertNull(row(list, cancelled.getString("trade_id_name")));
		assertNull(row(list, shopping.getString("trade_id_name")));
		// Counts data rows only, by subtracting header and footer views from the adapter count, so
		// exactly one trade is listed.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		// Clicking the row's content view starts the detail with the trade and task ids of that
		// row.
		app.click(row(list, open.getString("trade_id_name")).findViewById(R.id.ui_advance_view_content));
		Intent next = shadowOf(live).getNextStartedActivity();
		assertEquals(LiveTaskDetailedActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(open.getString("id"), next.getStringExtra("trade_id"));
		assertEquals(task.getString("id"), next.getStringExtra("task_id"));

		LiveTaskFragmentActivity undone = app.open(LiveTaskFragmentActivity.class, new Intent().putExtra("state", 2));
		assertEquals("已撤消淘宝直播任务", text(undone, R.id.ui_head_title));
		// The cancelled row is found by its remark text, which the cancelled list shows.
		assertTrue(app.waitUntil(() -> shownList(undone) != null && row(shownList(undone), "找不到直播间") != null, 10));
		assertNull(row(shownList(undone), open.getString("trade_id_name")));
	}

	@Test
	public void liveTradeDetailShowsTheTradeAndReplacesAPicture() throws Exception {
		JSONObject u = app.loggedIn("f2_buyer");
		JSONObject task = liveTask("1", "0");
		JSONObject t = trade(u, task, "2");
		LiveTaskDetailedActivity d = detail(t);
		assertEquals("tb_live_nick", text(d, R.id.ui_band_name));
		assertEquals(task.getString("task_id_name"), text(d, R.id.ui_task_id));
		// Trade state "2" shows the awaiting-refund label.
		assertEquals("任务状态：待返款", text(d, R.id.ui_task_state));
		assertEquals("关注主播并点赞", text(d, R.id.ui_task_remark));
		// The order_way "0" set by liveTask appears as the search-by-anchor-name label.
		assertEquals("搜索主播名", text(d, R.id.ui_order_way));

		// Replace the pay picture: long press, pick from the album, the upload's address goes to the trade.
		assertTrue(app.waitUntil(() -> st.where("qn_tokens", "userid", u.getString("id")).size() >= 1, 10));
		Uri pic = albumPicture("IMG_pay.jpg");
		d.findViewById(R.id.iv_pay_pic).performLongClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		app.click(find(sheet.getWindow().getDecorView(), "相册"));
		Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
		// Returns the album pick with the picture's Uri, which starts the upload and then the
		// screenshot update on the trade.
		shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pic));
		assertEquals("更新成功", app.waitForToast(20));
		// The stored URL is the domain plus the upload key, so cutting off the domain gives the
		// key to look up in qn_files.
		String url = t.getJSONObject("task_screenshot").getString("pay_pic");
		JSONObject file = st.one("qn_files", "key", url.substring(URLS.QN_DOMAIN.length()));
		assertEquals("pay_pic", file.getString("name"));

		// A finished trade keeps its pictures.
		t.put("task_state", "1");
		// Clearing toasts first makes waitForToast report the refusal rather than the earlier
		// success.
		ShadowToast.reset();
		// updateScreen is not public, so it is called through reflection with a new URL. The
		// refusal toast and the unchanged pay_pic show that state "1" blocks the change.
		Method update = LiveTaskDetailedActivity.class.getDeclaredMethod("updateScreen", String.class, String.class);
		update.setAccessible(true);
		update.invoke(d, "pay_pic", picture("pay_pic_new"));
		assertEquals("订单已完成或已撤销，不能修改截图", app.waitForToast(10));
		assertEquals(url, t.getJSONObject("task_screenshot").getString("pay_pic"));
	}

	@Test
	public void doTheLiveTaskFirstTheLivePicturesThenTheOrder() throws Exception {
		JSONObject u = app.loggedIn("f3_buyer");
		JSONObject task = liveTask("1", "0");
		JSONObject t = trade(u, task, "0");
		LiveTaskDetailedActivity d = detail(t);
		// Starting the task from the detail opens the operator screen, which app.follow returns.
		app.click(d, R.id.ui_operator_task);
		LiveTaskOperatorActivity op = (LiveTaskOperatorActivity) app.follow();
		assertTrue(app.waitUntil(() -> "关注/亲密度+直播单购物".equals(text(op, R.id.ui_live_task_type)), 10));

		// Before live pictures are submitted, the items button and an empty live-picture submit
		// are both refused at once, so reading the latest toast needs no wait.
		app.click(op, R.id.show_items);
		assertEquals("请先提交直播截图", ShadowToast.getTextOfLatestToast());
		app.click(op, R.id.submit_live_pic);
		assertEquals("请上传直播图片一", ShadowToast.getTextOfLatestToast());

		// requestMaps is the map the screen's uploads fill. Writing picture URLs into it directly
		// lets the submit run without uploading.
		Map<String, Object> form = field(op, "requestMaps");
		form.put("live_pic_1", picture("live_pic_1"));
		form.put("live_pic_2", picture("live_pic_2"));
		// Even with both pictures present, the order submit is refused until the live pictures
		// have been submitted.
		app.click(op, R.id.ui_submit);
		assertEquals("请先提交直播图片，然后获取商品信息，根据商品信息下单", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		app.click(op, R.id.submit_live_pic);
		assertEquals("直播截图提交成功，请查看商品信息后下单", app.waitForToast(10));
		// Submitting the live pictures sets is_submit_live_pic and stores them, but leaves the
		// trade at state "0" until the order is in.
		assertEquals("1", t.getString("is_submit_live_pic"));
		assertEquals(picture("live_pic_1"), t.getJSONObject("task_screenshot").getString("live_pic_1"));
		assertEquals("0", t.getString("task_state"));

		// Once the live pictures are in, the items button shows a dialog with the task's
		// item_name.
		app.click(op, R.id.show_items);
		Dialog items = ShadowDialog.getLatestDialog();
		assertEquals("直播间3号链接 保温杯", ((TextView) items.findViewById(R.id.sweet_alert_content)).getText().toString());
		items.dismiss();

		// The order submit takes pay_pic, the order id and the paid amount. It moves the trade to
		// "2", finishes the operator screen and broadcasts so the detail finishes too.
		form.put("pay_pic", picture("pay_pic"));
		type(op, R.id.ui_order_id, "3021558899001");
		type(op, R.id.ui_real_pay_money, "58.50");
		ShadowToast.reset();
		app.click(op, R.id.ui_submit);
		assertEquals("提交成功", app.waitForToast(10));
		assertTrue(op.isFinishing());
		assertEquals("2", t.getString("task_state"));
		assertEquals("3021558899001", t.getString("tb_trade_id"));
		assertEquals("58.50", t.getString("real_pay_money"));
		assertEquals(picture("pay_pic"), t.getJSONObject("task_screenshot").getString("pay_pic"));
		// The detail closes on the operator's broadcast.
		assertTrue(d.isFinishing());
	}

	@Test
	public void aFollowOnlyLiveTaskIsDoneWithItsPictures() throws Exception {
		JSONObject u = app.loggedIn("f3_follow");
		JSONObject t = trade(u, liveTask("0", "0"), "0");
		// Opens the operator directly with the extras the take flow sends, without going through a
		// detail.
		Intent i = new Intent().putExtra("task_id", t.getString("task_id")).putExtra("trade_id", t.getString("id"))
				.putExtra("band_name", "tb_live_nick").putExtra("down_time", t.getString("down_time"))
				.putExtra("is_submit_live_pic", "0").putExtra("isRefreshData", 1);
		LiveTaskOperatorActivity op = app.open(LiveTaskOperatorActivity.class, i);
		assertTrue(app.waitUntil(() -> "关注/亲密度".equals(text(op, R.id.ui_live_task_type)), 10));

		Map<String, Object> form = field(op, "requestMaps");
		form.put("live_pic_1", picture("live_pic_1"));
		// A follow-only task has no order step: one submit checks both live pictures in turn and
		// then moves the trade straight to "2".
		app.click(op, R.id.ui_submit);
		assertEquals("请上传直播图片二", ShadowToast.getTextOfLatestToast());
		form.put("live_pic_2", picture("live_pic_2"));
		ShadowToast.reset();
		app.click(op, R.id.ui_submit);
		assertEquals("提交成功，等待商家确认", app.waitForToast(10));
		assertTrue(op.isFinishing());
		assertEquals("2", t.getString("task_state"));
		assertEquals(picture("live_pic_2"), t.getJSONObject("task_screenshot").getString("live_pic_2"));
	}

	@Test
	public void cancelALiveTradeWithAReason() {
		JSONObject u = app.loggedIn("f4_buyer");
		JSONObject t = trade(u, liveTask("1", "0"), "0");
		LiveTaskDetailedActivity d = detail(t);
		// Cancel opens a reason dialog; choosing the first reason submits at once and stores that
		// reason's text as the trade's remark.
		app.click(d, R.id.ui_cancel_task);
		Dialog reasons = ShadowDialog.getLatestDialog();
		assertEquals("确定撤销该任务吗？", ((TextView) reasons.findViewById(R.id.ui_title)).getText().toString());
		app.click(reasons.findViewById(R.id.ui_reason0));
		assertEquals("撤销成功", app.waitForToast(10));
		assertTrue(d.isFinishing());
		assertEquals("-2", t.getString("task_state"));
		assertEquals("找不到直播间", t.getString("remark"));
		// task_state_time is stamped when the trade is cancelled, so it is not empty.
		assertFalse(t.getString("task_state_time").isEmpty());

		// Past its first step a trade offers no cancel.
		JSONObject paid = trade(u, liveTask("1", "0"), "2");
		LiveTaskDetailedActivity d2 = detail(paid);
		// The latest dialog is captured before the click. An unchanged latest dialog and an
		// unchanged state show that the click did nothing for a trade in state "2".
		Dialog before = ShadowDialog.getLatestDialog();
		app.click(d2, R.id.ui_cancel_task);
		assertEquals(before, ShadowDialog.getLatestDialog());
		assertEquals("2", paid.getString("task_state"));
	}

	@Test
	public void aLiveTradePaidLaterTakesItsPaymentProof() throws Exception {
		JSONObject u = app.loggedIn("f2_pay");
		// A pay-later task ("2") with the trade in state "5" is the case where the detail offers
		// the go-pay button.
		JSONObject t = trade(u, liveTask("1", "2"), "5");
		LiveTaskDetailedActivity d = detail(t);
		app.click(d, R.id.btn_go_pay_order);
		TaskUploadPayActivity pay = (TaskUploadPayActivity) app.follow();

		// A picture whose upload fails is not submitted.
		assertTrue(app.waitUntil(() -> st.where("qn_tokens", "userid", u.getString("id")).size() >= 1, 10));
		st.table("qn_tokens").clear();
		Uri pic = albumPicture("IMG_lost.jpg");
		app.click(pay, R.id.iv_pay_pic);
		app.click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
		Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
		ShadowToast.reset();
		shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pic));
		assertEquals("上传失败", app.waitForToast(20));
		// The failed upload leaves no pay picture, so submit reports the missing picture first.
		app.click(pay, R.id.btn_submit);
		assertEquals("请上传下单支付图", ShadowToast.getTextOfLatestToast());

		// The pay screen keeps its form in params; putting pay_pic there takes the place of a
		// successful upload.
		Map<String, Object> form = field(pay, "params");
		form.put("pay_pic", picture("pay_pic"));
		type(pay, R.id.et_real_money, "59.00");
		app.click(pay, R.id.btn_submit);
		// With the picture and amount present, the missing order id is what submit reports next.
		assertEquals("请输入淘宝订单编号", ShadowToast.getTextOfLatestToast());
		type(pay, R.id.et_tb_trade_id, "3021558899002");
		ShadowToast.reset();
		app.click(pay, R.id.btn_submit);
		assertEquals("付款截图提交成功", app.waitForToast(10));
		assertTrue(pay.isFinishing());
		assertEquals("2", t.getString("task_state"));
		assertEquals("59.00", t.getString("real_pay_money"));
		assertEquals("3021558899002", t.getString("tb_trade_id"));
		assertEquals(picture("pay_pic"), t.getJSONObject("task_screenshot").getString("pay_pic"));
	}

	@Test
	public void aLiveTradeWithAGoodReviewTakesTheRatingPictures() throws Exception {
		JSONObject u = app.loggedIn("f2_rate");
		JSONObject task = liveTask("1", "0");
		// Turning on rate back with a rate type makes the detail of a trade in state "4" offer the
		// rating upload.
		task.put("is_rate_back", "1");
		task.put("rate_type", "1");
		task.put("rate_type_name", "文字好评");
		task.put("lx_qq", "800800");
		JSONObject t = trade(u, task, "4");
		LiveTaskDetailedActivity d = detail(t);
		app.click(d, R.id.ui_upload_1_rate);
		// The rating screen opens only after the buyer confirms, in this dialog, that the parcel
		// was signed for. It receives is_live "1".
		Dialog signed = ShadowDialog.getLatestDialog();
		assertEquals("您确定该订单的快递已签收吗?", ((TextView) signed.findViewById(R.id.title_popup_text)).getText().toString());
		app.click(signed.findViewById(R.id.ui_return));
		TaskUploadRateImgActivity rate = (TaskUploadRateImgActivity) app.follow();
		assertEquals("1", rate.getIntent().getStringExtra("is_live"));

		// The rating submit reads rate_pic and logistics_pic from params, stores both on the
		// trade, sets is_rate_pic and stamps rate_pic_time.
		Map<String, Object> form = field(rate, "params");
		form.put("rate_pic", picture("rate_pic"));
		form.put("logistics_pic", picture("logistics_pic"));
		app.click(rate, R.id.ui_return_rate);
		assertEquals("评价图片上传成功", app.waitForToast(10));
		assertTrue(rate.isFinishing());
		assertEquals("1", t.getString("is_rate_pic"));
		assertEquals(picture("rate_pic"), t.getJSONObject("task_screenshot").getString("rate_pic"));
		assertEquals(picture("logistics_pic"), t.getJSONObject("task_screenshot").getString("logistics_pic"));
		assertNotNull(t.getString("rate_pic_time"));
	}
}
