/*
 * Drives the browse-trade screens under Robolectric against the in-process server that AppDriver
 * holds. Tasks go in through app.publish and trades are written straight into the server's store,
 * so the screens load them over their usual API calls. Each test builds its own buyer, tasks and
 * trades with the helpers and opens a screen with the extras its caller would pass. It then waits
 * for the asynchronous load before asserting on views, toasts, started intents and the same JSON
 * objects the server updates. Forms are filled by writing upload addresses into the screen's
 * private requestMaps field. The picture-replace test goes through the album pick and the upload
 * route instead.
 */
package com.norledor.app.activity.browse;

import static com.norledor.app.AppDriver.field;
import static com.norledor.app.AppDriver.find;
import static com.norledor.app.AppDriver.row;
import static com.norledor.app.AppDriver.text;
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
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.activity.PictureTest;
import com.norledor.app.api.URLS;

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
 * Browse trades on Taobao and on other platforms: the lists, the details (a picture
 * replaced through the album and the Qiniu stand-in), doing them and cancelling. For the forms, the
 * screens get the picture addresses as their uploads leave them in their fields.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTradeTest {

	/**
	 * A new AppDriver is made for each test, so every test starts with an empty server and store.
	 * st below reads from it during field initialisation, which works because initialisers run in
	 * declaration order.
	 */
	@Rule
	public final AppDriver app = new AppDriver();
	/**
	 * The store the server routes read and write. Rows added here are the objects later assertions
	 * read back, so state changes made through the app show up on them directly.
	 */
	private final Store st = app.server.store;

	/** A browse task as a seller publishes it: Taobao ("browse", platform "0") or another platform. */
	private JSONObject browseTask(String kind, String platform) {
		// JSONObject(true) keeps insertion order, so the task serialises with its fields in the
		// order they are put.
		JSONObject t = new JSONObject(true);
		t.put("kind", kind);
		t.put("platform", platform);
		t.put("device_type", "0");
		t.put("item_pic_middle", "");
		t.put("nums", "10");
		t.put("start_commision", "1.50");
		t.put("seller_nick", "原创女装店");
		t.put("search_key", "碎花连衣裙");
		t.put("search_price", "89");
		t.put("order_way", "0");
		t.put("task_demand", "搜索进店，浏览主图和评价");
		t.put("seller_remark", "浏览3分钟以上");
		// Platform-"0" browse tasks ask for a collected item and other-platform tasks for a
		// followed shop. The do-task tests rely on this when they expect the collect_item_pic or
		// the collect_shop_pic prompt.
		t.put("is_collect_item", "browse".equals(kind) ? "1" : "0");
		t.put("is_collect_shop", "browse".equals(kind) ? "0" : "1");
		t.put("is_add_shopping", "0");
		t.put("is_rate_like", "0");
		t.put("is_shop_in", "0");
		t.put("is_shop_out", "0");
		// publish gives the task its id, which must exist before the display name below is built
		// from it.
		app.publish(t);
		// The display id the screens show: id 3 gives "B7003". Integer.parseInt throws if the id
		// is not numeric.
		t.put("task_id_name", "B" + (7000 + Integer.parseInt(t.getString("id"))));
		return t;
	}

	/** A trade as taking the task leaves it. */
	private JSONObject trade(JSONObject u, JSONObject task, String state) {
		JSONObject t = new JSONObject(true);
		t.put("task_id", task.getString("id"));
		t.put("userid", u.getString("id"));
		t.put("account", u.getString("account"));
		t.put("band_name", "buyer_nick");
		t.put("platform", task.getString("platform"));
		t.put("kind", task.getString("kind"));
		// The list test changes this to "0" on a trade that it expects to stay out of the browse
		// lists.
		t.put("task_type", "1");
		t.put("device_type", "0");
		t.put("sociaty_id", "31");
		t.put("task_demand", task.getString("task_demand"));
		t.put("down_time", "2026-12-14 10:00:00");
		// States used in these tests: "0" waiting for the buyer, "4" waiting for the seller to
		// confirm, "1" done, "-2" cancelled.
		t.put("task_state", state);
		// An empty screenshot map. Submissions and replacements fill this same object, and the
		// tests read it back afterwards.
		t.put("task_screenshot", new JSONObject());
		t.put("is_complain", "0");
		// add assigns the store id, so the display name, which is the prefix followed by that id,
		// can only be built after this call.
		st.add("trades", t);
		t.put("trade_id_name", "BT2026" + t.getString("id"));
		return t;
	}

	/** Opens a trade's detail as a row of the browse lists does, and waits until it shows the trade. */
	private Activity detail(JSONObject trade) {
		// Platform "0" picks BrowsedTaskDetailsActivity; any other value opens
		// OtherBrowsedTaskDetailsActivity.
		boolean taobao = "0".equals(trade.getString("platform"));
		Intent i = new Intent(RuntimeEnvironment.getApplication(),
				taobao ? BrowsedTaskDetailsActivity.class : OtherBrowsedTaskDetailsActivity.class);
		// Copies the extras a list row passes. trade_id below carries the store id, not the
		// display name.
		for (String k : new String[] {"task_id", "down_time", "device_type", "task_type", "band_name", "sociaty_id", "platform"}) {
			i.putExtra(k, trade.getString(k));
		}
		i.putExtra("trade_id", trade.getString("id"));
		Activity d = taobao ? app.open(BrowsedTaskDetailsActivity.class, i) : app.open(OtherBrowsedTaskDetailsActivity.class, i);
		// The detail loads over the server, so the test polls for the header id. waitUntil returns
		// false on timeout, and the assertion then fails with the wrong trade or no trade shown.
		assertTrue(app.waitUntil(() -> ("订单ID：" + trade.getString("trade_id_name")).equals(text(d, R.id.ui_trade_id)), 10));
		return d;
	}

	/** A picture address as an upload of the screen leaves it: the Qiniu domain and the key it made. */
	private static String picture(String name) {
		// The address an upload would leave: the upload domain, the name and a fixed suffix. Tests
		// can compare it with equals, and the replace test can tell a new upload's address from
		// this one.
		return URLS.QN_DOMAIN + name + "_cd34.jpg";
	}

	/** A picture taken earlier, on the SD card and in the phone's media store. */
	private static Uri albumPicture(String name) throws Exception {
		// The media provider is registered and storage is mounted first, so PictureTest.picture
		// has somewhere to save. The Uri it returns is what the album pick hands back.
		Robolectric.buildContentProvider(PictureTest.Media.class).create("media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return PictureTest.picture(name, Color.BLUE, 0);
	}

	@Test
	public void browseTradesListTaobaoAndOtherPlatformTradesApart() {
		JSONObject u = app.loggedIn("g1_buyer");
		JSONObject tb = trade(u, browseTask("browse", "0"), "0");
		JSONObject confirming = trade(u, browseTask("browse", "0"), "4");
		JSONObject done = trade(u, browseTask("browse", "0"), "1");
		JSONObject jd = trade(u, browseTask("other_browse", "1"), "0");
		JSONObject shopping = trade(u, browseTask("shopping", "0"), "0");
		// This runs after add, but the store holds this same object, so the server already sees
		// task_type "0" when the list loads.
		shopping.put("task_type", "0");

		// state 0 opens the in-progress tab. It should list this buyer's platform-"0" browse
		// trades in states "0" and "4" and leave out the done, other-platform and task_type "0"
		// trades.
		BrowsedTaskFragmentActivity mine = app.open(BrowsedTaskFragmentActivity.class, new Intent().putExtra("state", 0));
		assertEquals("进行中浏览任务", text(mine, R.id.ui_head_title));
		ListView list = (ListView) mine.findViewById(R.id.browsed_trade_listview);
		// The test waits for one expected row before checking that rows are absent. Otherwise the
		// null checks would pass on a list that had not loaded yet.
		assertTrue(app.waitUntil(() -> row(list, tb.getString("trade_id_name")) != null, 10));
		assertNotNull(row(list, confirming.getString("trade_id_name")));
		assertNull(row(list, done.getString("trade_id_name")));
		assertNull(row(list, jd.getString("trade_id_name")));
		assertNull(row(list, shopping.getString("trade_id_name")));

		// The "confirming" tab shows those waiting for the seller only.
		app.click(mine, R.id.ui_tab_confirming);
		// The view is looked up again on every poll, so the check follows whichever view holds
		// that id after the tab switch.
		assertTrue(app.waitUntil(() -> {
			ListView l = (ListView) mine.findViewById(R.id.browsed_trade_listview);
			return row(l, confirming.getString("trade_id_name")) != null && row(l, tb.getString("trade_id_name")) == null;
		}, 10));

		app.click(row((ListView) mine.findViewById(R.id.browsed_trade_listview), confirming.getString("trade_id_name"))
				.findViewById(R.id.ui_browsed_view_content));
		// Robolectric records the started intent instead of launching it, so the test reads the
		// target class and the trade_id extra from it.
		Intent open = shadowOf(mine).getNextStartedActivity();
		assertEquals(BrowsedTaskDetailsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(confirming.getString("id"), open.getStringExtra("trade_id"));

		// The other-platform list holds only the other-platform trade. The Taobao-side tb trade
		// must be absent, and the row opens OtherBrowsedTaskDetailsActivity.
		OtherBrowseTaskFragmentActivity others = app.open(OtherBrowseTaskFragmentActivity.class, new Intent().putExtra("state", 0));
		ListView otherList = (ListView) others.findViewById(R.id.browsed_trade_listview);
		assertTrue(app.waitUntil(() -> row(otherList, jd.getString("trade_id_name")) != null, 10));
		assertNull(row(otherList, tb.getString("trade_id_name")));
		app.click(row(otherList, jd.getString("trade_id_name")).findViewById(R.id.ui_browsed_view_content));
		assertEquals(OtherBrowsedTaskDetailsActivity.class.getName(),
				shadowOf(others).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void browseTradeDetailShowsTheTradeAndReplacesASubmittedPicture() throws Exception {
		JSONObject u = app.loggedIn("g2_buyer");
		JSONObject task = browseTask("browse", "0");
		JSONObject t = trade(u, task, "4");
		// A submitted address is stored before the detail opens. The long press on ui_img1 below
		// must replace exactly this search_result entry.
		t.getJSONObject("task_screenshot").put("search_result", picture("search_result"));
		Activity d = detail(t);
		assertEquals("待确认", text(d, R.id.ui_task_state));
		assertEquals(task.getString("task_id_name"), text(d, R.id.ui_task_id));
		assertEquals("搜索进店，浏览主图和评价", text(d, R.id.ui_task_require));

		// The test waits until the server has issued at least one upload token to this user, so
		// the picked picture has a token to upload with.
		assertTrue(app.waitUntil(() -> st.where("qn_tokens", "userid", u.getString("id")).size() >= 1, 10));
		Uri pic = albumPicture("IMG_search.jpg");
		// A long press opens the chooser, "相册" starts the album pick for a result, and
		// receiveResult returns the picture as if the user had chosen it.
		d.findViewById(R.id.ui_img1).performLongClick();
		app.click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
		Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
		shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pic));
		assertEquals("更新成功", app.waitForToast(20));
		// The entry must now hold a new address. Stripping the domain gives a key whose qn_files
		// row is named search_result, which proves a fresh upload replaced the old picture.
		String url = t.getJSONObject("task_screenshot").getString("search_result");
		assertFalse(picture("search_result").equals(url));
		assertEquals("search_result", st.one("qn_files", "key", url.substring(URLS.QN_DOMAIN.length())).getString("name"));
	}

	@Test
	public void otherPlatformBrowseDetailShowsTheTrade() {
		JSONObject u = app.loggedIn("g2_other");
		JSONObject t = trade(u, browseTask("other_browse", "1"), "0");
		Activity d = detail(t);
		assertEquals("待操作", text(d, R.id.ui_task_state));
		assertEquals("buyer_nick", text(d, R.id.ui_band_name));
		// Someone else's trade is not shown.
		JSONObject other = trade(UserRoutes.create(st, "g2_someone", "pw"), browseTask("other_browse", "1"), "0");
		// The current log length marks where this step's requests start, so the later search
		// ignores earlier calls.
		int before = app.server.log.size();
		Intent i = new Intent().putExtra("trade_id", other.getString("id")).putExtra("platform", "1");
		Activity foreign = app.open(OtherBrowsedTaskDetailsActivity.class, i);
		// The test waits for the fetch request itself and then settles, so the assertion below
		// sees the screen after the server's answer.
		assertTrue(app.waitUntil(() -> app.server.log.subList(before, app.server.log.size()).contains("api/otherBrowse/getOtherBrowseTrade"), 10));
		app.settle();
		assertFalse(("订单ID：" + other.getString("trade_id_name")).equals(text(foreign, R.id.ui_trade_id)));
	}

	@Test
	public void doATaobaoBrowseTask() throws Exception {
		JSONObject u = app.loggedIn("g3_buyer");
		JSONObject t = trade(u, browseTask("browse", "0"), "0");
		Activity d = detail(t);
		app.click(d, R.id.ui_operator_task);
		// follow returns the activity that the click started, here the operator screen.
		BrowseTaskOperatorActivity op = (BrowseTaskOperatorActivity) app.follow();
		app.settle();
		// field reads the screen's private requestMaps, the map that uploads fill and submit
		// sends. Putting addresses into it counts as finished uploads.
		Map<String, Object> form = field(op, "requestMaps");
		// With an empty form, the check stops at the first missing picture, the search result.
		app.click(op, R.id.ui_submit);
		assertEquals("请上传搜索结果图片图片", ShadowToast.getTextOfLatestToast());

		// With the search and main-item pictures present, the check moves on and stops at the
		// collect-item picture.
		form.put("search_result", picture("search_result"));
		form.put("main_goods_header", picture("main_goods_header"));
		form.put("main_goods_footer", picture("main_goods_footer"));
		app.click(op, R.id.ui_submit);
		assertEquals("请上传收藏宝贝图片图片", ShadowToast.getTextOfLatestToast());
		form.put("collect_item_pic", picture("collect_item_pic"));
		// Clears earlier toasts so waitForToast reports the one this submit produces.
		ShadowToast.reset();
		app.click(op, R.id.ui_submit);
		assertEquals("提交成功", app.waitForToast(10));
		assertTrue(op.isFinishing());
		// A successful submit moves the trade to "4" and copies the form's addresses into
		// task_screenshot.
		assertEquals("4", t.getString("task_state"));
		JSONObject shots = t.getJSONObject("task_screenshot");
		assertEquals(picture("search_result"), shots.getString("search_result"));
		assertEquals(picture("collect_item_pic"), shots.getString("collect_item_pic"));
		// The detail closes and the list reloads on the operator's broadcasts.
		assertTrue(d.isFinishing());
	}

	@Test
	public void doAnOtherPlatformBrowseTaskOnce() throws Exception {
		JSONObject u = app.loggedIn("g4_buyer");
		JSONObject t = trade(u, browseTask("other_browse", "1"), "0");
		Activity d = detail(t);
		app.click(d, R.id.ui_operator_task);
		OtherBrowseTaskOperatorActivity op = (OtherBrowseTaskOperatorActivity) app.follow();
		TextView demand = (TextView) op.findViewById(R.id.ui_task_require);
		// The operator screen loads the task itself, so the test waits for the demand text before
		// it touches the form.
		assertTrue(app.waitUntil(() -> "搜索进店，浏览主图和评价".equals(demand.getText().toString()), 10));

		Map<String, Object> form = field(op, "requestMaps");
		form.put("search_result", picture("search_result"));
		form.put("main_goods_header", picture("main_goods_header"));
		form.put("main_goods_footer", picture("main_goods_footer"));
		app.click(op, R.id.ui_submit);
		// The other-platform form needs the followed-shop picture where the platform-"0" form
		// needed the collected item.
		assertEquals("请上传关注店铺图片", ShadowToast.getTextOfLatestToast());
		form.put("collect_shop_pic", picture("collect_shop_pic"));
		ShadowToast.reset();
		app.click(op, R.id.ui_submit);
		assertEquals("提交成功", app.waitForToast(10));
		assertTrue(op.isFinishing());
		assertEquals("4", t.getString("task_state"));
		assertEquals(picture("collect_shop_pic"), t.getJSONObject("task_screenshot").getString("collect_shop_pic"));

		// Cancelled meanwhile: the stand-in answers "2" and the screens close.
		JSONObject gone = trade(u, browseTask("other_browse", "1"), "0");
		// Opens the operator directly with the extras the detail would pass, for a second, fresh
		// trade.
		Intent i = new Intent().putExtra("task_id", gone.getString("task_id")).putExtra("trade_id", gone.getString("id"))
				.putExtra("band_name", "buyer_nick").putExtra("down_time", gone.getString("down_time"));
		OtherBrowseTaskOperatorActivity late = app.open(OtherBrowseTaskOperatorActivity.class, i);
		TextView lateDemand = (TextView) late.findViewById(R.id.ui_task_require);
		// The test waits for the load to finish, so the screen has read the trade while it was
		// still open. Only then is the trade cancelled in the store.
		assertTrue(app.waitUntil(() -> lateDemand.getText().length() > 0, 10));
		gone.put("task_state", "-2");
		Map<String, Object> lateForm = field(late, "requestMaps");
		// Reuses the filled form so the client checks pass and the request reaches the server,
		// then points trade_id at the cancelled trade.
		lateForm.putAll(form);
		lateForm.put("trade_id", gone.getString("id"));
		ShadowToast.reset();
		app.click(late, R.id.ui_submit);
		assertEquals("该订单已撤销", app.waitForToast(10));
		assertTrue(late.isFinishing());
		// The refused submit stores no pictures on the cancelled trade.
		assertTrue(gone.getJSONObject("task_screenshot").isEmpty());
	}

	@Test
	public void cancelBrowseTradesWithAReason() {
		JSONObject u = app.loggedIn("g5_buyer");
		JSONObject tb = trade(u, browseTask("browse", "0"), "0");
		Activity d = detail(tb);
		app.click(d, R.id.ui_cancel_task);
		// The cancel button opens the reason dialog. Tapping a reason sends the cancel at once,
		// with that reason's text stored as remark.
		Dialog reasons = ShadowDialog.getLatestDialog();
		assertEquals("确定撤销该任务吗？", ((TextView) reasons.findViewById(R.id.ui_title)).getText().toString());
		TextView reason = (TextView) reasons.findViewById(R.id.ui_reason1);
		String why = reason.getText().toString();
		app.click(reason);
		assertEquals("撤销成功", app.waitForToast(10));
		assertTrue(d.isFinishing());
		assertEquals("-2", tb.getString("task_state"));
		assertEquals(why, tb.getString("remark"));

		JSONObject jd = trade(u, browseTask("other_browse", "1"), "0");
		Activity od = detail(jd);
		app.click(od, R.id.ui_cancel_task);
		ShadowToast.reset();
		// The other-platform detail takes the second reason, and its trade must reach "-2" too.
		app.click(ShadowDialog.getLatestDialog().findViewById(R.id.ui_reason2));
		assertEquals("撤销成功", app.waitForToast(10));
		assertTrue(od.isFinishing());
		assertEquals("-2", jd.getString("task_state"));

		// A trade already submitted keeps its state: the button does nothing.
		JSONObject sent = trade(u, browseTask("browse", "0"), "4");
		Activity sd = detail(sent);
		// The latest dialog is kept before the click. If cancelling a state "4" trade had opened a
		// dialog, getLatestDialog would return a different one.
		Dialog before = ShadowDialog.getLatestDialog();
		app.click(sd, R.id.ui_cancel_task);
		assertEquals(before, ShadowDialog.getLatestDialog());
		assertEquals("4", sent.getString("task_state"));
	}
}
