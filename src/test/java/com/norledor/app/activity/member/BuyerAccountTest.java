/*
 * Robolectric tests that drive the buyer-account screens for Taobao, JD and the other platforms.
 * Each test seeds a buyer and its account records into the shared store, opens a list or form
 * activity, and clicks through it. It then checks the toasts, dialogs and list rows, and the store
 * record the submission changed. The helpers build complete account records, find list rows by the
 * account name they display, pick a birth year from the year dialog, and count server requests by
 * path. Tests use those counts to wait until a list has loaded or reloaded before they click or
 * read it.
 */
package com.norledor.app.activity.member;

import static com.norledor.app.AppDriver.text;
import static com.norledor.app.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.R;
import com.norledor.app.activity.PictureTest;
import com.norledor.app.api.URLS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Taobao, JD and other-platform buyer accounts, binding them and their extras. */
@RunWith(RobolectricTestRunner.class)
public class BuyerAccountTest extends MemberScreens {

	/** A buyer whose identity check the operator has passed. */
	private JSONObject verifiedBuyer(String account) {
		// Marks the buyer's identity as passed before logging in. Without is_identity both lists
		// refuse to add a buyer, as addingABuyerNeedsAPassedIdentity shows.
		JSONObject u = buyer(account, "pw");
		u.put("is_identity", "1");
		logIn(u);
		return u;
	}

	/** A buyer account as the operator's review leaves it. */
	private JSONObject band(JSONObject u, String platform, String name, String state) {
		// The ordered fastjson object keeps fields in insertion order.
		JSONObject b = new JSONObject(true);
		b.put("userid", u.getString("id"));
		b.put("account", u.getString("account"));
		b.put("platform", platform);
		b.put("name", name);
		b.put("state", state);
		// Blanks every field the lists and forms read, so no screen finds one missing. The puts
		// below overwrite year, gender, level_name and audit_time, so they must stay after this
		// loop.
		for (String k : new String[] {"level_name", "remark", "audit_time", "province", "tb_trade_id", "year", "gender",
				"img1", "img2", "img3", "img3_state", "img3_remark", "img3_audit_time", "img_tb", "img_tb_tj",
				"extend_buyer_pic", "extend_huabei_pic", "my_tb_img", "my_tb_img_remark", "apply_modify_level_time",
				"one_info_img", "authen_img", "authen_sfz_img", "jd_baittiao_img", "jd_baitiao_remark",
				"jd_baitiao_audit_time", "jd_level_apply_img", "jd_level_remark"}) {
			b.put(k, "");
		}
		b.put("use_count", "0");
		b.put("apply_modify_level", "0");
		b.put("jd_baitiao_state", "0");
		b.put("year", "1990");
		b.put("gender", "1");
		b.put("level_name", "三心");
		b.put("audit_time", "2026-11-30 12:00:00");
		// Tests keep the returned object and both edit and read it after the screens submit. They
		// rely on it being the record the server reads and writes, not a copy.
		return store.add("bands", b);
	}

	private MemberBandAccountActivity taobaoList() {
		return app.open(MemberBandAccountActivity.class);
	}

	private MemberJdBandAccountActivity jdList() {
		Intent i = new Intent();
		i.putExtra("title", "京东买号列表");
		// Platform "1" is the code these tests give JD accounts. "0" is Taobao, and "2" and "3"
		// are the other-platform lists.
		i.putExtra("platform", "1");
		return app.open(MemberJdBandAccountActivity.class, i);
	}

	/** A view of the list row showing the account name, once the list shows it. */
	private View row(Activity list, ListView lv, String name, int id) {
		// Points the driver back at this list before waiting, because the test may have moved on
		// to another screen since opening it.
		app.current = list;
		// Rows arrive only after the list's asynchronous load, so this polls for up to 10 before
		// failing with the missing name.
		assertTrue("no row " + name, app.waitUntil(() -> find(lv, name) != null, 10));
		return find(lv, name).findViewById(id);
	}

	/**
	 * Looks only at rows currently laid out as children of the ListView. It returns null when none
	 * shows the name, and the tests use that to prove an account is absent. Taobao and JD rows
	 * carry ui_bind_account, while other-platform rows carry band_name.
	 */
	private static View find(ListView lv, String name) {
		for (int i = 0; i < lv.getChildCount(); i++) {
			View c = lv.getChildAt(i);
			TextView t = (TextView) c.findViewById(R.id.ui_bind_account);
			if (t == null) {
				t = (TextView) c.findViewById(R.id.band_name);
			}
			if (t != null && name.equals(t.getText().toString())) {
				return c;
			}
		}
		return null;
	}

	/** The text of a view in the list row showing the account name. */
	private String cell(Activity list, ListView lv, String name, int id) {
		return ((TextView) row(list, lv, name, id)).getText().toString();
	}

	/** Picks the birth year in the year list dialog. */
	private void pickYear(Activity a, String year) {
		app.click(a, R.id.ui_select_year);
		DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag("tag_year");
		ListView lv = (ListView) f.getDialog().findViewById(R.id.ui_listview);
		// The year list starts at 1950, so 1992 gives position 42. The item view comes straight
		// from the adapter because that position may be scrolled out of the visible children.
		int pos = Integer.parseInt(year) - 1950;
		View item = lv.getAdapter().getView(pos, null, lv);
		// The adapter may return a layout rather than a bare TextView, so the click goes to its
		// first text view.
		app.click(item instanceof TextView ? item : firstText(item));
	}

	/**
	 * Searches depth first in child order and returns the first TextView, or null when the subtree
	 * has none.
	 */
	private static View firstText(View v) {
		if (v instanceof TextView) {
			return v;
		}
		ViewGroup g = (ViewGroup) v;
		for (int i = 0; i < g.getChildCount(); i++) {
			View t = firstText(g.getChildAt(i));
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Counts exact path matches in the server's request log. Tests snapshot this count and later
	 * wait for it to grow, to detect a reload.
	 */
	private int calls(String path) {
		return (int) app.server.log.stream().filter(path::equals).count();
	}

	@Test
	public void taobaoListShowsTheBuyersAccountsWithTheirStates() {
		// Seeds two Taobao accounts, one passed and one waiting, plus a JD account that must not
		// appear in the Taobao list.
		JSONObject u = verifiedBuyer("l1_list");
		JSONObject ok = band(u, "0", "tb_passed", "1");
		ok.put("tb_trade_id", "2345678901234567890");
		ok.put("img3_state", "1");
		band(u, "0", "tb_waiting", "0");
		band(u, "1", "jd_other", "1");
		MemberBandAccountActivity list = taobaoList();
		ListView lv = (ListView) list.findViewById(R.id.band_listview);
		assertEquals("审核通过", cell(list, lv, "tb_passed", R.id.ui_bind_account_state));
		// The row shows only the last four digits of the order number: "2345678901234567890"
		// becomes "(7890)".
		assertEquals("(7890)", cell(list, lv, "tb_passed", R.id.ui_trade_id));
		// img3_state "1" reads as passed. The waiting account, whose img3 is still blank, reads as
		// not uploaded.
		assertEquals("通过", cell(list, lv, "tb_passed", R.id.ui_huabei_state));
		assertEquals("待审核", cell(list, lv, "tb_waiting", R.id.ui_bind_account_state));
		assertEquals("未上传", cell(list, lv, "tb_waiting", R.id.ui_huabei_state));
		assertNull(find(lv, "jd_other"));
	}

	@Test
	public void addingABuyerNeedsAPassedIdentity() {
		// No is_identity here, so the buyer counts as unverified.
		JSONObject u = buyer("l1_no_id", "pw");
		MemberBandAccountActivity list = taobaoList();
		// The click must come after the list's first load has been handled, hence the wait and
		// settle first.
		app.waitUntil(() -> calls("api/user/binddingList") > 0, 10);
		app.settle();
		app.click(list, R.id.btn_band_buyer);
		assertEquals("身份证未审核通过，暂不能绑定买号！", toast());
		assertNull(shadowOf(list).getNextStartedActivity());

		MemberJdBandAccountActivity jd = jdList();
		app.settle();
		app.click(jd, R.id.btn_band_buyer);
		assertEquals("身份证未审核通过，暂不能绑定买号！", toast());
		assertNull(shadowOf(jd).getNextStartedActivity());
		// Neither refusal may leave an account record behind.
		assertTrue(store.where("bands", "userid", u.getString("id")).isEmpty());
	}

	@Test
	public void bindATaobaoBuyerWithItsPictures() throws Exception {
		JSONObject u = verifiedBuyer("l2_bind");
		MemberBandAccountActivity list = taobaoList();
		// Waits for the first list load and lets it settle, so the add button's check sees the
		// verified buyer.
		app.waitUntil(() -> calls("api/user/binddingList") > 0, 10);
		app.settle();
		app.click(list, R.id.btn_band_buyer);
		MemberMergeBindBuyersActivity a = (MemberMergeBindBuyersActivity) app.follow();

		type(a, R.id.ui_name, "tb_new_nick");
		app.click(a, R.id.ui_rb_female);
		pickYear(a, "1992");
		assertEquals("1992", text(a, R.id.ui_year));
		((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("order", "123456789012345678"));
		// Pastes the order number from the clipboard into the trade id field.
		app.click(a, R.id.show_niantie);
		assertEquals("123456789012345678", text(a, R.id.ui_trade_id));

		// The first submit, still without pictures, is refused for the missing level picture.
		app.click(a, R.id.ui_add_banding_buys);
		assertEquals("请上传买号等级图", toast());
		// The first picture's steps are written out one by one: a confirmation dialog, the 相册
		// sheet item, and the picker's answer. The later pictures use pickPicture.
		app.click(a, R.id.ui_img1);
		confirm();
		sheetItem("相册");
		answerPicker(a);
		pickPicture(a, a.findViewById(R.id.ui_img2), "相册");
		pickPicture(a, a.findViewById(R.id.ui_img_tb), "相册");
		pickPicture(a, a.findViewById(R.id.ui_img_fj), "相册");
		// Snapshots the load count before submitting, so the final wait can see the reload the
		// submission causes.
		int loads = calls("api/user/binddingList");
		app.click(a, R.id.ui_add_banding_buys);
		// On this form a warning dialog must be confirmed before anything is sent.
		assertEquals("务必查看图例和教程确保一次性通过，否则将被拒绝并延迟审核。", dialogText());
		confirm();
		assertEquals("提交成功，请等待审核", toast());
		assertTrue(a.isFinishing());

		JSONObject b = store.one("bands", "userid", u.getString("id"), "name", "tb_new_nick");
		assertEquals("0", b.getString("platform"));
		assertEquals("0", b.getString("state"));
		// The female radio button is stored as gender "2". The JD test shows male as "1".
		assertEquals("2", b.getString("gender"));
		assertEquals("1992", b.getString("year"));
		assertEquals("123456789012345678", b.getString("tb_trade_id"));
		// Taobao uploads are named after the field alone under QN_DOMAIN_USER. The other forms
		// prefix the buyer id. ui_img_fj ends up in img_tb_tj.
		assertTrue(b.getString("img1").startsWith(URLS.QN_DOMAIN_USER + "img1_"));
		assertTrue(b.getString("img2").startsWith(URLS.QN_DOMAIN_USER + "img2_"));
		assertTrue(b.getString("img_tb").startsWith(URLS.QN_DOMAIN_USER + "img_tb_"));
		assertTrue(b.getString("img_tb_tj").startsWith(URLS.QN_DOMAIN_USER + "img_tb_tj_"));
		// The list heard the broadcast and loaded again.
		ListView lv = (ListView) list.findViewById(R.id.band_listview);
		// The old list activity is still alive, and its reload after the broadcast must show the
		// new account as waiting.
		assertTrue(app.waitUntil(() -> calls("api/user/binddingList") > loads, 10));
		assertEquals("待审核", cell(list, lv, "tb_new_nick", R.id.ui_bind_account_state));
	}

	@Test
	public void editingARefusedTaobaoBuyerSendsItBackForReview() {
		JSONObject u = verifiedBuyer("l2_edit");
		// State "3" is refused. The remark set here is shown as the reason on the form.
		JSONObject b = band(u, "0", "tb_refused", "3");
		b.put("remark", "订单号不对");
		b.put("tb_trade_id", "111111111111111111");
		for (String k : new String[] {"img1", "img2", "img_tb", "img_tb_tj"}) {
			b.put(k, URLS.QN_DOMAIN_USER + k + "_old.jpg");
		}
		MemberBandAccountActivity list = taobaoList();
		ListView lv = (ListView) list.findViewById(R.id.band_listview);
		assertEquals("拒绝(查看原因)", cell(list, lv, "tb_refused", R.id.ui_bind_account_state));
		// Tapping the refused state opens the same bind form, filled from the existing record.
		app.click(row(list, lv, "tb_refused", R.id.ui_bind_account_state));
		MemberMergeBindBuyersActivity a = (MemberMergeBindBuyersActivity) app.follow();
		assertEquals("拒绝理由：订单号不对", text(a, R.id.ui_refuse_reason));
		assertEquals("1990", text(a, R.id.ui_year));
		type(a, R.id.ui_trade_id, "222222222222222222");
		app.click(a, R.id.ui_add_banding_buys);
		confirm();
		assertEquals("提交成功，请等待审核", toast());
		// Resubmitting updates the one record rather than adding a second.
		assertEquals(1, store.where("bands", "userid", u.getString("id")).size());
		// The record goes to state "2", while the pictures not picked again keep their old URLs.
		assertEquals("2", b.getString("state"));
		assertEquals("222222222222222222", b.getString("tb_trade_id"));
		assertEquals(URLS.QN_DOMAIN_USER + "img1_old.jpg", b.getString("img1"));
	}

	@Test
	public void huabeiPictureGoesToReview() throws Exception {
		JSONObject u = verifiedBuyer("l3_huabei");
		JSONObject b = band(u, "0", "tb_huabei", "1");
		MemberBandAccountActivity list = taobaoList();
		ListView lv = (ListView) list.findViewById(R.id.band_listview);
		// A blank img3 reads as not uploaded.
		assertEquals("未上传", cell(list, lv, "tb_huabei", R.id.ui_huabei_state));
		app.click(row(list, lv, "tb_huabei", R.id.ui_huabei_root));
		MemberMergeBuyerHuaBeiActivity a = (MemberMergeBuyerHuaBeiActivity) app.follow();
		app.click(a, R.id.ui_submit);
		assertEquals("请选择花呗图片", toast());
		// The refused submit leaves the record untouched.
		assertEquals("", b.getString("img3"));
		pickPicture(a, a.findViewById(R.id.ui_img3), "相册");
		app.click(a, R.id.ui_submit);
		confirm();
		assertEquals("提交成功，请等待审核", toast());
		assertTrue(a.isFinishing());
		assertTrue(b.getString("img3").startsWith(URLS.QN_DOMAIN_USER + u.getString("id") + "_img3_"));
		// img3_state "0" marks the picture as waiting, which the open list shows after it
		// refreshes.
		assertEquals("0", b.getString("img3_state"));
		assertTrue(app.waitUntil(() -> "待审核".equals(cell(list, lv, "tb_huabei", R.id.ui_huabei_state)), 10));
	}

	@Test
	public void levelUpgradeRequestIsTakenOnceInSevenDays() throws Exception {
		JSONObject u = verifiedBuyer("l4_upgrade");
		JSONObject b = band(u, "0", "tb_upgrade", "1");
		MemberBandAccountActivity list = taobaoList();
		ListView lv = (ListView) list.findViewById(R.id.band_listview);
		assertEquals("上传图片", cell(list, lv, "tb_upgrade", R.id.ui_tb_buyer_level_upgrade));
		app.click(row(list, lv, "tb_upgrade", R.id.ui_tb_buyer_level_upgrade));
		MemberBandUpgradeActivity a = (MemberBandUpgradeActivity) app.follow();
		app.click(a, R.id.ui_submit);
		assertEquals("请上传我的淘宝图片", toast());
		pickPicture(a, a.findViewById(R.id.ui_my_taobao), "相册");
		app.click(a, R.id.ui_submit);
		// The seven-day notice must be confirmed before the request is sent.
		assertEquals("7天内只能提交一次申请，与平台等级升级无关哦。", dialogText());
		confirm();
		assertEquals("申请已提交，请等待审核", toast());
		assertEquals("1", b.getString("apply_modify_level"));
		assertTrue(b.getString("my_tb_img").startsWith(URLS.QN_DOMAIN_USER + u.getString("id") + "_my_tb_img_"));
		// The stored request time is what the later seven-day check reads.
		assertFalse(b.getString("apply_modify_level_time").isEmpty());
		assertTrue(app.waitUntil(() -> "升级审核中".equals(cell(list, lv, "tb_upgrade", R.id.ui_tb_buyer_level_upgrade)), 10));

		// The operator refuses it; the row offers the request again, but not within seven days.
		b.put("apply_modify_level", "0");
		// Clearing the flag and adding a remark stands for the refusal. apply_modify_level_time
		// stays set, so the second request still falls within seven days.
		b.put("my_tb_img_remark", "图片不清晰");
		// A fresh list is opened so it reads the edited record.
		MemberBandAccountActivity again = taobaoList();
		ListView lv2 = (ListView) again.findViewById(R.id.band_listview);
		assertEquals("升级拒绝", cell(again, lv2, "tb_upgrade", R.id.ui_tb_buyer_level_upgrade));
		app.click(row(again, lv2, "tb_upgrade", R.id.ui_tb_buyer_level_upgrade));
		MemberBandUpgradeActivity second = (MemberBandUpgradeActivity) app.follow();
		assertEquals("拒绝理由：图片不清晰", text(second, R.id.ui_refuse_tip));
		app.click(second, R.id.ui_submit);
		confirm();
		assertEquals("7天内只能提交一次申请", toast());
		// The refused request keeps the form open and leaves the flag at "0".
		assertFalse(second.isFinishing());
		assertEquals("0", b.getString("apply_modify_level"));
	}

	@Test
	public void jdAndOtherPlatformListsShowTheirOwnAccounts() {
		JSONObject u = verifiedBuyer("l5_lists");
		band(u, "0", "tb_only", "1");
		// jd_baitiao_state "1" is the passed value the JD row shows as 通过.
		band(u, "1", "jd_passed", "1").put("jd_baitiao_state", "1");
		band(u, "3", "pdd_passed", "1");
		band(u, "2", "mgj_waiting", "0");
		MemberJdBandAccountActivity jd = jdList();
		ListView lv = (ListView) jd.findViewById(R.id.band_listview);
		assertEquals("审核通过", cell(jd, lv, "jd_passed", R.id.ui_bind_account_state));
		assertEquals("通过", cell(jd, lv, "jd_passed", R.id.ui_huabei_state));
		assertNull(find(lv, "tb_only"));
		assertNull(find(lv, "pdd_passed"));

		Intent i = new Intent();
		// The other-platform screen takes its per-platform counts as intent extras. They are
		// copied here from the user view the server would return.
		JSONObject v = server.UserRoutes.view(store, u);
		for (String k : new String[] {"pdd_counts", "mgj_counts", "yiliu_counts", "wd_counts"}) {
			i.putExtra(k, v.getString(k));
		}
		MemberOtherBinddingListActivity others = app.open(MemberOtherBinddingListActivity.class, i);
		// The count text carries two trailing spaces, and the asserts below keep them exactly.
		assertEquals("已绑定1个  ", text(others, R.id.ui_band_pdd_counts));
		app.click(others, R.id.ui_update_pdd_buyers);
		MemberOtherBandList pdd = (MemberOtherBandList) app.follow();
		ListView plv = (ListView) pdd.findViewById(R.id.bandding_listview);
		// Only the pdd account, platform "3", shows here, and its state text ends with a space.
		assertEquals("审核通过 ", cell(pdd, plv, "pdd_passed", R.id.band_state));
		assertNull(find(plv, "mgj_waiting"));
		assertEquals("新增一个拼多多买号", text(pdd, R.id.btn_band_buyer));
	}

	@Test
	public void bindAJdBuyerWithItsThreePictures() throws Exception {
		JSONObject u = verifiedBuyer("l6_jd");
		MemberJdBandAccountActivity list = jdList();
		// The JD list loads through binddingOtherList, not the Taobao path.
		app.waitUntil(() -> calls("api/user/binddingOtherList") > 0, 10);
		app.settle();
		app.click(list, R.id.btn_band_buyer);
		MemberOtherBindBuyersActivity a = (MemberOtherBindBuyersActivity) app.follow();
		assertEquals("京东买号资料", text(a, R.id.ui_head_title));
		// 示例: the operator's legend picture shows.
		assertTrue(app.waitUntil(() -> PictureTest.loaded((ImageView) a.findViewById(R.id.ui_one_info_img_lenged)), 10));
		type(a, R.id.ui_name, "jd_new_nick");
		app.click(a, R.id.ui_rb_male);
		pickYear(a, "1988");
		pickPicture(a, a.findViewById(R.id.ui_one_info_img), "相册");
		// Submitting with only the first picture is refused for the real-name picture.
		app.click(a, R.id.ui_add_banding_buys);
		assertEquals("请上传实名认证图", toast());
		pickPicture(a, a.findViewById(R.id.ui_authen_img), "相册");
		pickPicture(a, a.findViewById(R.id.ui_authen_sfz_img), "相册");
		// Unlike the Taobao form, this submit sends at once, with no warning dialog.
		app.click(a, R.id.ui_add_banding_buys);
		assertEquals("提交成功，请等待审核", toast());
		assertTrue(a.isFinishing());

		JSONObject b = store.one("bands", "userid", u.getString("id"), "name", "jd_new_nick");
		assertEquals("1", b.getString("platform"));
		assertEquals("0", b.getString("state"));
		assertEquals("1988", b.getString("year"));
		assertEquals("1", b.getString("gender"));
		// Other-form uploads are named buyer id, then field, under QN_DOMAIN_USER.
		assertTrue(b.getString("authen_sfz_img").startsWith(URLS.QN_DOMAIN_USER + u.getString("id") + "_authen_sfz_img_"));
		ListView lv = (ListView) list.findViewById(R.id.band_listview);
		assertEquals("待审核", cell(list, lv, "jd_new_nick", R.id.ui_bind_account_state));
	}

	@Test
	public void firstBindingMakesTheAccountAndGoesOnToItsDetails() {
		JSONObject u = verifiedBuyer("l9_first");
		// The first binding screen creates the account record as soon as the name is submitted.
		BandBuyer1Activity a = app.open(BandBuyer1Activity.class);
		type(a, R.id.et_buyer, "tb_first_nick");
		app.click(a, R.id.btn_go);
		// Waits for the next activity to be started before reading the started intent.
		app.waitForStart(10);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MemberMergeBindBuyersActivity.class.getName(), next.getComponent().getClassName());
		JSONObject b = store.one("bands", "userid", u.getString("id"), "name", "tb_first_nick");
		assertEquals("0", b.getString("platform"));
		// The new record's id travels as the first element of the bindInfo extra, so the details
		// form edits the same record.
		assertEquals(b.getString("id"), next.getStringArrayExtra("bindInfo")[0]);
		assertTrue(a.isFinishing());
	}

	@Test
	public void jdBaitiaoPictureGoesToReview() throws Exception {
		JSONObject u = verifiedBuyer("l7_baitiao");
		JSONObject b = band(u, "1", "jd_baitiao", "1");
		MemberJdBandAccountActivity list = jdList();
		ListView lv = (ListView) list.findViewById(R.id.band_listview);
		// A blank jd_baittiao_img reads as not uploaded in the JD row.
		assertEquals("未上传", cell(list, lv, "jd_baitiao", R.id.ui_huabei_state));
		app.click(row(list, lv, "jd_baitiao", R.id.ui_huabei_root));
		MemberBuyerBaiTiaoActivity a = (MemberBuyerBaiTiaoActivity) app.follow();
		pickPicture(a, a.findViewById(R.id.ui_baitiao_img), "相册");
		app.click(a, R.id.ui_submit);
		assertEquals("提交成功，请等待审核", toast());
		assertTrue(a.isFinishing());
		// State "2" marks the baitiao picture as waiting for review, and the row shows 待审核 once
		// refreshed.
		assertEquals("2", b.getString("jd_baitiao_state"));
		// The store field keeps the spelling jd_baittiao_img, which differs from jd_baitiao_state.
		assertTrue(b.getString("jd_baittiao_img").startsWith(URLS.QN_DOMAIN_USER + u.getString("id") + "_jd_baittiao_img_"));
		assertTrue(app.waitUntil(() -> "待审核".equals(cell(list, lv, "jd_baitiao", R.id.ui_huabei_state)), 10));
	}

	@Test
	public void jdLevelUpgradeRequestGoesToReview() throws Exception {
		JSONObject u = verifiedBuyer("l8_jd_level");
		JSONObject b = band(u, "1", "jd_level", "1");
		// The account is given an authen_img picture before the list opens, and with it the row
		// offers 等级升级.
		b.put("authen_img", URLS.QN_DOMAIN_USER + "authen.jpg");
		MemberJdBandAccountActivity list = jdList();
		ListView lv = (ListView) list.findViewById(R.id.band_listview);
		assertEquals("等级升级", cell(list, lv, "jd_level", R.id.ui_tb_buyer_level_upgrade));
		app.click(row(list, lv, "jd_level", R.id.ui_tb_buyer_level_upgrade));
		MemberBandUpJdActivity a = (MemberBandUpJdActivity) app.follow();
		// A submit without the level picture is refused before any request is made.
		app.click(a, R.id.ui_submit);
		assertEquals("请上传买号等级图", toast());
		pickPicture(a, a.findViewById(R.id.ui_jd_level_img), "相册");
		app.click(a, R.id.ui_submit);
		assertEquals("申请已提交，请等待审核", toast());
		assertTrue(a.isFinishing());
		// The JD request sets the same apply_modify_level flag as the Taobao one, and the open
		// list then shows it as under review.
		assertEquals("1", b.getString("apply_modify_level"));
		assertTrue(b.getString("jd_level_apply_img").startsWith(URLS.QN_DOMAIN_USER + u.getString("id") + "_jd_level_apply_img_"));
		assertTrue(app.waitUntil(() -> "升级审核中".equals(cell(list, lv, "jd_level", R.id.ui_tb_buyer_level_upgrade)), 10));
	}
}
