/*
 * Tests the complaint flow against the test server: filing from a trade, the complaint centre's
 * two lists and unreplied badge, the thread and replies with pictures, and every way a complaint
 * ends. A complaint can end by the filer, by agreement, by platform intervention, or by accepting
 * or refusing a cancel request. Trades, complaints and seller messages are written straight into
 * the store with the helpers, and screens are opened with the extras their callers pass. The store
 * keeps these same JSONObjects, so state the app changes through the server is read back from the
 * helpers' return values. Pictures go through the album pick and the upload route, which waits for
 * upload tokens and stored file rows.
 */
package com.norledor.app.activity.complain;

import static com.norledor.app.AppDriver.find;
import static com.norledor.app.AppDriver.row;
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.AppDriver;
import com.norledor.app.R;
import com.norledor.app.api.URLS;
import com.norledor.app.views.UIHelper;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.UserRoutes;

/** Filing a complaint on a trade, the complaint centre, the thread, and the ways it ends. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

	/**
	 * Each test gets a new driver and server. st is taken from it when the field is initialised.
	 */
	@Rule
	public final AppDriver app = new AppDriver();
	private final Store st = app.server.store;

	/** A trade as taking a task leaves it. */
	private JSONObject trade(JSONObject u) {
		JSONObject t = new JSONObject(true);
		// Every trade shares this task_id. Complaints and lookups go by the trade's own store id,
		// so the trades stay apart.
		t.put("task_id", "7001");
		t.put("userid", u.getString("id"));
		t.put("account", u.getString("account"));
		t.put("band_name", "tb_buyer_nick");
		t.put("platform", "0");
		t.put("sociaty_id", "3001");
		t.put("task_type", "0");
		t.put("down_time", "2026-12-14 10:00:00");
		t.put("task_state", "0");
		t.put("is_complain", "0");
		t.put("complain_name", "");
		st.add("trades", t);
		// The display name is the prefix followed by the store id, so it can only be set after
		// add.
		t.put("trade_id_name", "T2026" + t.getString("id"));
		return t;
	}

	/** A complaint on the buyer's trade: send "0" the buyer filed it, "1" the seller did. */
	private JSONObject complaint(JSONObject u, JSONObject trade, String send, String content) {
		JSONObject c = new JSONObject(true);
		c.put("userid", u.getString("id"));
		c.put("send", send);
		c.put("trade_id", trade.getString("id"));
		c.put("task_id", trade.getString("task_id"));
		c.put("sociaty_id", "3001");
		c.put("platform", "0");
		c.put("platform_name", "淘宝");
		c.put("trade_id_name", trade.getString("trade_id_name"));
		c.put("task_id_name", "R7001");
		c.put("item_pic", "");
		// The complaint type matches the filing side: a buyer complaint over a missing refund, or
		// a seller complaint over receipt.
		c.put("complain_type", "0".equals(send) ? "商家未返款" : "买手未按要求收货");
		c.put("content", content);
		c.put("complain_pic", "");
		c.put("state", "0");
		c.put("settle", "待调解");
		c.put("is_win", "");
		c.put("is_kf_intervene", "0");
		c.put("is_apply_cancel_trade", "0");
		c.put("last_update_aspect", "0");
		// The filing side starts as read and the other side as unread: send "0" gives is_send_read
		// "1" and is_get_read "0", and send "1" the reverse.
		c.put("is_send_read", "0".equals(send) ? "1" : "0");
		c.put("is_get_read", "0".equals(send) ? "0" : "1");
		c.put("create_time", "2026-12-14 12:00:00");
		st.add("complaints", c);
		// "-1" marks the trade as under complaint. The tests that end a complaint expect "1" here
		// afterwards.
		trade.put("is_complain", "-1");
		return c;
	}

	/** A message the seller left in the thread. */
	private void sellerSays(JSONObject c, String content) {
		JSONObject m = new JSONObject(true);
		m.put("complain_id", c.getString("id"));
		// The seller's message gets detail_type "0" in a seller-filed complaint and "1" otherwise.
		// In a seller-filed thread the buyer's reply is expected with "1".
		m.put("detail_type", "1".equals(c.getString("send")) ? "0" : "1");
		m.put("content", content);
		m.put("pic", "");
		m.put("create_time", "2026-12-14 12:30:00");
		m.put("account", "好物旗舰店");
		st.add("complain_messages", m);
		// last_update_aspect takes the same value as the message's detail_type.
		c.put("last_update_aspect", "1".equals(c.getString("send")) ? "0" : "1");
	}

	/** Opens the thread as a row of the complaint centre does. */
	private ComplainDetailsActivity details(JSONObject c) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ComplainDetailsActivity.class);
		i.putExtra("id", c.getString("id"));
		i.putExtra("send", c.getString("send"));
		i.putExtra("state", c.getString("state"));
		i.putExtra("platform_name", c.getString("platform_name"));
		ComplainDetailsActivity d = app.open(ComplainDetailsActivity.class, i);
		TextView content = (TextView) d.findViewById(R.id.ui_content);
		// The thread loads over the server, so the test waits for the content text. A timeout is
		// not asserted here, and later assertions catch it instead.
		app.waitUntil(() -> content.getText().length() > 0, 10);
		return d;
	}

	/**
	 * Depth-first search that returns the first BadgeView in the view tree, or null when there is
	 * none.
	 */
	private static BadgeView badge(View v) {
		if (v instanceof BadgeView) {
			return (BadgeView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				BadgeView b = badge(((ViewGroup) v).getChildAt(i));
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Confirms the dialog that asks the given question. */
	private void confirm(String question) {
		// Checks that the latest dialog is showing and asks the expected question, then taps
		// ui_return to confirm. Toasts are reset first so the next wait sees this action's toast,
		// and settle lets the request run.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(question, ((TextView) d.findViewById(R.id.title_popup_content)).getText().toString());
		ShadowToast.reset();
		app.click(d.findViewById(R.id.ui_return));
		app.settle();
	}

	private ComplainingActivity complainingFromTradeDetail(JSONObject t) {
		// A plain activity is built and made current so UIHelper.toComplainTask starts the
		// complaint screen from it the way a trade detail would. follow then returns that screen.
		Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
		app.current = detail;
		UIHelper.toComplainTask(detail, t.getString("id"), t.getString("task_id"), t.getString("sociaty_id"),
				"TaskOtherDetailActivity", t.getString("platform"));
		ComplainingActivity c = (ComplainingActivity) app.follow();
		TextView tips = (TextView) c.findViewById(R.id.tv_date_tips_desc);
		// The screen fills its date tips from the server, so the test waits for them before acting
		// on the form.
		app.waitUntil(() -> tips.getText().length() > 0, 10);
		return c;
	}

	private void pickType(ComplainingActivity c, String type) {
		app.click(c, R.id.ui_complain_select_type);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The buyer's type sheet must not offer "大卖未返款", which is not a type the buyer chooses
		// from.
		assertNull(find(sheet.getWindow().getDecorView(), "大卖未返款"));
		app.click(find(sheet.getWindow().getDecorView(), type));
	}

	/**
	 * Taps the picture slot, takes 相册 and picks a picture there; returns the file the Qiniu stand-in
	 * stored under the upload's name.
	 */
	private JSONObject pickPicture(Activity a, int slot, JSONObject u, String name) throws Exception {
		// The test waits until the server has issued this user at least two upload tokens before
		// it picks a picture.
		assertTrue(app.waitUntil(() -> st.where("qn_tokens", "userid", u.getString("id")).size() >= 2, 10));
		// Writes a 60×40 red JPEG into the cache dir, so the album result can point at a real file
		// through Uri.fromFile.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		app.click(a, slot);
		app.click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
		Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, album.getAction());
		// Returns the file as if the user had chosen it in the album. The screen then uploads it,
		// and a qn_files row appears under this user and name.
		shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		assertTrue(app.waitUntil(() -> st.one("qn_files", "userid", u.getString("id"), "name", name) != null, 20));
		return st.one("qn_files", "userid", u.getString("id"), "name", name);
	}

	@Test
	public void fileAComplaintFromATradeDetail() throws Exception {
		JSONObject u = app.loggedIn("c8_buyer");
		JSONObject t = trade(u);
		ComplainingActivity c = complainingFromTradeDetail(t);
		pickType(c, "商家未返款");
		assertEquals("商家未返款", ((TextView) c.findViewById(R.id.ui_complain_type)).getText().toString());
		type(c, R.id.ui_complain_content, "返款一直没到账");
		// The optional picture is sent once its upload has finished.
		JSONObject pic = pickPicture(c, R.id.ui_complain_pic, u, "complain_pic");
		// The slot's tag is set once the upload has finished. Submitting earlier would file the
		// complaint without the picture.
		assertTrue(app.waitUntil(() -> c.findViewById(R.id.ui_complain_pic).getTag() != null, 10));
		app.click(c, R.id.ui_submit);

		assertEquals("投诉成功，请等待商家处理", app.waitForToast(10));
		assertTrue(c.isFinishing());
		JSONObject filed = st.one("complaints", "trade_id", t.getString("id"));
		assertEquals(u.getString("id"), filed.getString("userid"));
		assertEquals("0", filed.getString("send"));
		assertEquals("商家未返款", filed.getString("complain_type"));
		assertEquals("返款一直没到账", filed.getString("content"));
		assertEquals("0", filed.getString("state"));
		// The stored picture address is the upload domain followed by the uploaded file's key.
		assertEquals(URLS.QN_DOMAIN + pic.getString("key"), filed.getString("complain_pic"));
		assertEquals("-1", t.getString("is_complain"));
		// After filing, the last broadcast asks the trade detail to reload its data.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent refresh = sent.get(sent.size() - 1);
		assertEquals("com.norledor.app.ACTION_TASK_TASK_OTHER_DETAILS", refresh.getAction());
		assertEquals("1", refresh.getStringExtra("is_reloade_data"));
	}

	@Test
	public void aComplaintNeedsATypeAndATextAndOnlyOneIsOpenPerTrade() {
		JSONObject u = app.loggedIn("c8_checks");
		JSONObject t = trade(u);
		ComplainingActivity c = complainingFromTradeDetail(t);
		// Marks the log so the later check covers only these submits.
		int before = app.server.log.size();
		type(c, R.id.ui_complain_content, "返款一直没到账");
		app.click(c, R.id.ui_submit);
		assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());

		// The text is cleared before a type is picked, so the second refusal is for the missing
		// content.
		type(c, R.id.ui_complain_content, "");
		pickType(c, "其他问题");
		app.click(c, R.id.ui_submit);
		assertEquals("请填写投诉内容", ShadowToast.getTextOfLatestToast());
		// settle lets any request go out before the log is searched. Neither refusal may have
		// called complain_trade.
		app.settle();
		assertFalse(app.server.log.subList(before, app.server.log.size()).contains("api/complain/complain_trade"));

		// An open complaint is added directly, so the server refuses the new one and the trade
		// keeps a single complaint.
		complaint(u, t, "0", "早先的投诉");
		type(c, R.id.ui_complain_content, "再投诉一次");
		ShadowToast.reset();
		app.click(c, R.id.ui_submit);
		assertEquals("该订单已有进行中的投诉", app.waitForToast(10));
		assertFalse(c.isFinishing());
		assertEquals(1, st.where("complaints", "trade_id", t.getString("id")).size());
	}

	@Test
	public void complaintCentreListsBothSidesWithTheUnrepliedCount() {
		JSONObject u = app.loggedIn("c3_buyer");
		// Four trades are set up: one filed by the buyer, two filed against them by sellers, and
		// one against another user.
		complaint(u, trade(u), "0", "我发起的一条");
		JSONObject waiting = complaint(u, trade(u), "1", "商家说未收货");
		sellerSays(waiting, "请尽快确认收货");
		complaint(u, trade(u), "1", "商家说评价不符").put("last_update_aspect", "1");
		JSONObject other = UserRoutes.create(st, "c3_other", "pw");
		complaint(other, trade(other), "1", "别人的投诉");

		ComplainActivity centre = app.open(ComplainActivity.class);
		ListView mine = (ListView) centre.findViewById(R.id.complain_listview);
		// The first tab lists the complaints this buyer filed (send "0"). The test waits for its
		// row before checking that a seller-filed one is absent.
		assertTrue(app.waitUntil(() -> row(mine, "我发起的一条") != null, 10));
		assertNull(row(mine, "商家说未收货"));
		// The badge sits somewhere in the window, so it is found by searching the whole decor
		// view. It must show a count of 1.
		BadgeView badge = badge(centre.getWindow().getDecorView());
		assertTrue(app.waitUntil(() -> badge.getVisibility() == View.VISIBLE, 10));
		assertEquals("1", badge.getText().toString());

		// The second tab lists only this user's seller-filed complaints. The view is read again
		// after the switch.
		app.click(centre, R.id.complain_tp2);
		app.settle();
		ListView against = (ListView) centre.findViewById(R.id.complain_listview);
		assertTrue(app.waitUntil(() -> row(against, "商家说未收货") != null && row(against, "商家说评价不符") != null, 10));
		assertNull(row(against, "我发起的一条"));
		assertNull(row(against, "别人的投诉"));

		// Opening a row passes the complaint id and send, which decide how the thread labels the
		// two sides.
		app.click(row(against, "商家说未收货").findViewById(R.id.ui_complain_content));
		Intent open = shadowOf(centre).getNextStartedActivity();
		assertEquals(ComplainDetailsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(waiting.getString("id"), open.getStringExtra("id"));
		assertEquals("1", open.getStringExtra("send"));
	}

	@Test
	public void followTheThreadAndReplyWithAPicture() throws Exception {
		JSONObject u = app.loggedIn("c4_buyer");
		JSONObject c = complaint(u, trade(u), "1", "买手未按要求收货");
		sellerSays(c, "请上传签收截图");
		ComplainDetailsActivity d = details(c);
		ListView thread = (ListView) d.findViewById(R.id.complain_details_listview);
		// In a seller-filed complaint the thread labels the seller as 投诉方 and the buyer as 被投诉方.
		assertNotNull(row(thread, "投诉方: 好物旗舰店"));
		assertNotNull(row(thread, "请上传签收截图"));
		assertEquals("1", c.getString("is_get_read"));

		app.click(d, R.id.ui_complain_reply_msg);
		ComplainReplyActivity reply = (ComplainReplyActivity) app.follow();
		type(reply, R.id.ui_complain_content, "已经签收，附签收截图");
		JSONObject pic = pickPicture(reply, R.id.ui_item_pic, u, "item_pic");
		app.click(reply, R.id.ui_submit);
		assertEquals("回复成功", app.waitForToast(10));
		assertTrue(reply.isFinishing());

		// Index 1 is the buyer's reply, because the seller's message was stored first.
		JSONObject m = st.where("complain_messages", "complain_id", c.getString("id")).get(1);
		assertEquals("1", m.getString("detail_type"));
		assertEquals("c4_buyer", m.getString("account"));
		assertEquals("已经签收，附签收截图", m.getString("content"));
		// The reply picture is uploaded to the "task" bucket, and the message stores the domain
		// plus its key.
		assertEquals("task", pic.getString("bucket"));
		assertEquals(URLS.QN_DOMAIN + pic.getString("key"), m.getString("pic"));
		assertEquals("1", c.getString("last_update_aspect"));
		// The open thread reloads after the reply. The new row shows its picture view.
		assertTrue(app.waitUntil(() -> row(thread, "已经签收，附签收截图") != null, 10));
		assertEquals(View.VISIBLE, row(thread, "已经签收，附签收截图").findViewById(R.id.ui_complain_content_pic).getVisibility());
		assertNotNull(row(thread, "被投诉方: c4_buyer"));
	}

	@Test
	public void anEndedComplaintTakesNoReply() {
		JSONObject u = app.loggedIn("c4_ended");
		JSONObject c = complaint(u, trade(u), "0", "返款没到");
		// State "1" means ended. The footer is hidden, and the reply button only toasts and starts
		// nothing.
		c.put("state", "1");
		ComplainDetailsActivity d = details(c);
		assertEquals(View.GONE, d.findViewById(R.id.ui_complain_details_footer).getVisibility());
		app.click(d, R.id.ui_complain_reply_msg);
		assertEquals("投诉已结束", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(d).getNextStartedActivity());

		// Ended by the other side while the buyer was writing: the stand-in refuses it.
		JSONObject open = complaint(u, trade(u), "0", "返款没到");
		ComplainDetailsActivity d2 = details(open);
		app.click(d2, R.id.ui_complain_reply_msg);
		ComplainReplyActivity reply = (ComplainReplyActivity) app.follow();
		// The complaint is ended after the reply screen has opened, so only the server can refuse
		// the reply.
		open.put("state", "1");
		type(reply, R.id.ui_complain_content, "还在吗");
		ShadowToast.reset();
		app.click(reply, R.id.ui_submit);
		assertEquals("投诉已结束", app.waitForToast(10));
		assertFalse(reply.isFinishing());
		// The refused reply leaves the screen open and stores no message.
		assertTrue(st.where("complain_messages", "complain_id", open.getString("id")).isEmpty());
	}

	@Test
	public void askThePlatformToIntervene() {
		JSONObject u = app.loggedIn("c5_buyer");
		JSONObject c = complaint(u, trade(u), "0", "返款没到");
		ComplainDetailsActivity d = details(c);
		app.click(d, R.id.ui_complain_official_in);
		confirm("确定平台介入吗？");
		assertEquals("已申请平台介入，请等待客服处理", app.waitForToast(10));
		// The request sets is_kf_intervene, and the button's text changes to show it was sent.
		assertEquals("1", c.getString("is_kf_intervene"));
		TextView button = (TextView) d.findViewById(R.id.ui_complain_official_in);
		assertEquals("已申请", button.getText().toString());

		// A second tap only toasts on the client: no further entryIntervene request is logged.
		int asked = app.server.log.size();
		app.click(button);
		assertEquals("已申请平台介入", ShadowToast.getTextOfLatestToast());
		app.settle();
		assertFalse(app.server.log.subList(asked, app.server.log.size()).contains("api/complain/entryIntervene"));
	}

	@Test
	public void theFilerEndsTheComplaint() {
		JSONObject u = app.loggedIn("c6_filer");
		JSONObject t = trade(u);
		JSONObject c = complaint(u, t, "0", "返款没到");
		ComplainDetailsActivity d = details(c);
		TextView end = (TextView) d.findViewById(R.id.ui_end_complain);
		// The filer (send "0") sees a direct end button. Ending sets the complaint to "1", closes
		// the screen and releases the trade by setting is_complain to "1".
		assertEquals(View.VISIBLE, end.getVisibility());
		assertEquals("结束投诉", end.getText().toString());
		app.click(end);
		confirm("确定要结束投诉吗？");
		assertEquals("投诉已结束", app.waitForToast(10));
		assertTrue(d.isFinishing());
		assertEquals("1", c.getString("state"));
		assertEquals("1", t.getString("is_complain"));
	}

	@Test
	public void endingByAgreementIsAskedAndAnswered() {
		JSONObject u = app.loggedIn("c6_sides");
		// The seller's complaint: the buyer asks to end it.
		JSONObject against = complaint(u, trade(u), "1", "买手未按要求收货");
		ComplainDetailsActivity d = details(against);
		TextView ask = (TextView) d.findViewById(R.id.ui_end_complain);
		// On a seller-filed complaint the buyer can only ask to end it. Asking moves the state to
		// "2".
		assertEquals("申请投诉结束", ask.getText().toString());
		app.click(ask);
		confirm("确定要申请投诉结束吗？");
		assertEquals("已申请投诉结束，等待对方确认", app.waitForToast(10));
		assertEquals("2", against.getString("state"));

		// The buyer's own complaint, the seller asked to end it: refused, then another agreed.
		JSONObject refused = complaint(u, trade(u), "0", "返款没到");
		// State "2" means the other side asked to end, so the screen shows the agree and refuse
		// buttons.
		refused.put("state", "2");
		d = details(refused);
		assertEquals(View.VISIBLE, d.findViewById(R.id.ui_complainer_root).getVisibility());
		app.click(d, R.id.ui_refuse_end_complain);
		confirm("拒绝后，对方将无法再次申请双方协商解决，确认拒绝吗？");
		assertEquals("已拒绝对方的结束申请", app.waitForToast(10));
		// Refusing moves the complaint to state "3".
		assertEquals("3", refused.getString("state"));

		JSONObject t = trade(u);
		JSONObject agreed = complaint(u, t, "0", "返款少了");
		agreed.put("state", "2");
		d = details(agreed);
		app.click(d, R.id.ui_agree_end_complain);
		confirm("同意后，本投诉将关闭，双方均无法回复，确认同意吗？");
		assertEquals("投诉已结束", app.waitForToast(10));
		// Agreeing ends the complaint as settled by both sides and releases the trade.
		assertEquals("1", agreed.getString("state"));
		assertEquals("双方协商解决", agreed.getString("settle"));
		assertEquals("1", t.getString("is_complain"));
	}

	@Test
	public void agreeingToTheSellersCancelRequestCancelsTheTrade() {
		JSONObject u = app.loggedIn("c7_agree");
		JSONObject t = trade(u);
		JSONObject c = complaint(u, t, "1", "商家申请撤销订单");
		// With a pending cancel request, the screen shows the accept and refuse row and hides the
		// end button.
		c.put("is_apply_cancel_trade", "1");
		ComplainDetailsActivity d = details(c);
		assertEquals(View.VISIBLE, d.findViewById(R.id.ui_cancel_trade_root).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.ui_end_complain).getVisibility());
		app.click(d, R.id.ui_complain_cancel_ok);
		confirm("确定【同意】商家撤销订单吗？");
		assertEquals("已同意撤销订单", app.waitForToast(10));
		assertTrue(d.isFinishing());
		// Accepting cancels the trade ("-2") and ends the complaint.
		assertEquals("-2", t.getString("task_state"));
		assertEquals("1", c.getString("state"));
	}

	@Test
	public void refusingTheSellersCancelRequestKeepsTheTrade() {
		JSONObject u = app.loggedIn("c7_refuse");
		JSONObject t = trade(u);
		JSONObject c = complaint(u, t, "1", "商家申请撤销订单");
		c.put("is_apply_cancel_trade", "1");
		ComplainDetailsActivity d = details(c);
		// Refusing goes through the reply screen, whose message carries the reason.
		app.click(d, R.id.ui_complain_cancel_no);
		ComplainReplyActivity reply = (ComplainReplyActivity) app.follow();
		type(reply, R.id.ui_complain_content, "货已发出，不同意撤销");
		app.click(reply, R.id.ui_submit);
		assertEquals("回复成功", app.waitForToast(10));
		// After a successful reply, the reply screen starts the complaint centre. waitForStart
		// gives it time to do so before the check.
		app.waitForStart(5);
		assertEquals(ComplainActivity.class.getName(),
				shadowOf(reply).getNextStartedActivity().getComponent().getClassName());
		// The trade and complaint stay open, and is_apply_cancel_trade moves to "3" to record the
		// refusal.
		assertEquals("0", t.getString("task_state"));
		assertEquals("0", c.getString("state"));
		assertEquals("3", c.getString("is_apply_cancel_trade"));
		JSONObject m = st.one("complain_messages", "complain_id", c.getString("id"));
		assertNotNull(m);
		// The stored message only has to contain the typed text, since it may carry more than the
		// reply itself.
		assertTrue(m.getString("content").contains("货已发出，不同意撤销"));
	}
}
