/*
 * Tests the wallet screens against the test server: the ledgers for principal (type 1, balance key
 * money) and commission (type 0, un_commission), withdrawing through the amount picker and
 * password check, the withdrawal records and the points list. It extends MemberScreens, which
 * supplies app, store and helpers such as buyer, logIn, toast, dialogText and confirm. Balances
 * and ledger rows are seeded straight into the store with credit. Screens are then opened with
 * their caller's extras and checked through visible texts, started intents and the store's rows.
 */
package com.norledor.app.activity.commission;

import static com.norledor.app.AppDriver.text;
import static com.norledor.app.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norledor.app.R;
import com.norledor.app.activity.integral.IntegralListActivity;
import com.norledor.app.activity.member.MemberAccountAuthActivity;
import com.norledor.app.activity.member.MemberScreens;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.WalletRoutes;

/** The ledgers, withdrawing principal or commission, the withdrawal records and points. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MemberScreens {

	/** What the platform does when it pays a buyer: the balance rises and the ledger books it. */
	private void credit(JSONObject u, String balanceKey, String ledger, String amount, String remark) {
		// BigDecimal keeps the amounts exact: "120.00" plus "30.50" gives "150.50". setScale(2)
		// without a rounding mode throws if the sum has more than two decimals, so amounts must
		// have at most two.
		BigDecimal after = new BigDecimal(u.getString(balanceKey)).add(new BigDecimal(amount));
		u.put(balanceKey, after.setScale(2).toPlainString());
		// The row is booked with entry type "1" and the new running balance. The withdrawal's own
		// debit row is later checked for type "0".
		WalletRoutes.book(store, ledger, u.getString("id"), "1", new BigDecimal(amount), after, remark);
	}

	/** The ledger screen as the member centre's 本金 (1) or 佣金 (0) row opens it. */
	private CommissionActivity ledger(JSONObject u, int type) {
		Intent i = new Intent();
		i.putExtra("type", type);
		// The prefix label follows the type: 1 gives the principal label and 0 the commission
		// label.
		i.putExtra("prefix", type == 1 ? "本金" : "佣金");
		i.putExtra("balance", u.getString("money"));
		return app.open(CommissionActivity.class, i);
	}

	/** From the ledger's "提现" to the withdraw screen. */
	private CommissionWithdrawActivity withdrawScreen(CommissionActivity ledger) {
		app.click(ledger, R.id.ui_head_handle);
		return (CommissionWithdrawActivity) app.follow();
	}

	/** Picks an amount on the select screen and hands the choice back to the withdraw screen. */
	private void pickAmount(CommissionWithdrawActivity w, String label) {
		app.click(w, R.id.ui_select_money_root);
		// The request is peeked, not taken, so follow can still open the select screen. Its intent
		// is kept to deliver the result afterwards.
		ShadowActivity.IntentForResult request = shadowOf(w).peekNextStartedActivityForResult();
		Activity select = app.follow();
		app.waitUntil(() -> app.texts().contains(label), 10);
		// Clicks whichever of the four amount buttons shows the label. If none matches, nothing is
		// clicked and the isFinishing assertion fails.
		for (int id : new int[] {R.id.ui_commission_withdraw_50, R.id.ui_commission_withdraw_100,
				R.id.ui_commission_withdraw_200, R.id.ui_commission_withdraw_300}) {
			if (label.equals(text(select, id))) {
				app.click(select, id);
			}
		}
		assertTrue(select.isFinishing());
		// The select screen's result code and intent are handed back by hand, because Robolectric
		// does not return a finished activity's result to its caller by itself.
		shadowOf(w).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		// Makes the withdraw screen current again after follow moved it to the select screen, so
		// later helpers act on w.
		app.current = w;
	}

	private boolean shows(String text) {
		return app.texts().contains(text);
	}

	@Test
	public void ledgersListTheirOwnEntriesNewestFirst() {
		JSONObject u = buyer("j1_ledger", "pw");
		credit(u, "money", WalletRoutes.MONEY, "120.00", "任务本金返还");
		credit(u, "money", WalletRoutes.MONEY, "30.50", "任务本金返还");
		credit(u, "un_commission", WalletRoutes.COMMISSION, "8.00", "任务佣金");

		ledger(u, 1);
		// The principal ledger shows its rows' running balances. The later 150.50 row must come
		// before the 120.00 one, and no commission row may appear.
		assertTrue(app.waitUntil(() -> shows("当前余额：150.50"), 10));
		List<String> texts = app.texts();
		assertTrue(texts.indexOf("当前余额：150.50") < texts.indexOf("当前余额：120.00"));
		assertFalse(texts.contains("任务佣金"));

		ledger(u, 0);
		assertTrue(app.waitUntil(() -> shows("任务佣金"), 10));
		assertTrue(shows("当前余额：8.00"));
		assertFalse(shows("任务本金返还"));
	}

	@Test
	public void withdrawPickedCommissionAmount() {
		JSONObject u = buyer("j2_commission", "pw22");
		credit(u, "un_commission", WalletRoutes.COMMISSION, "120.00", "任务佣金");
		CommissionWithdrawActivity w = withdrawScreen(ledger(u, 0));
		// The withdraw screen loads its rules from the server, so the test waits for the
		// minimum-amount notice before picking.
		assertTrue(app.waitUntil(() -> "佣金满50元可提现".equals(text(w, R.id.ui_withdraw_flag)), 10));

		pickAmount(w, "提现100元");
		assertEquals("提现100元", text(w, R.id.ui_select_money));
		type(w, R.id.ui_login_password, "pw22");
		app.click(w, R.id.ui_confirm);
		assertEquals("提现申请已提交，请等待审核", toast());
		assertTrue(w.isFinishing());

		// 120.00 minus 100.00 leaves 20.00. The cashout is kind "0" for commission, and the newest
		// commission row records the 100.00 debit as type "0" with 20.00 left.
		assertEquals("20.00", u.getString("un_commission"));
		JSONObject out = store.one(WalletRoutes.CASHOUTS, "userid", u.getString("id"));
		assertEquals("0", out.getString("kind"));
		assertEquals("100.00", out.getString("actual_amount"));
		List<JSONObject> bills = store.where(WalletRoutes.COMMISSION, "userid", u.getString("id"));
		JSONObject last = bills.get(bills.size() - 1);
		assertEquals("0", last.getString("type"));
		assertEquals("100.00", last.getString("money"));
		assertEquals("20.00", last.getString("current_money"));
	}

	@Test
	public void withdrawalIsRefusedWithoutAmountOrPasswordWrongPasswordOrTooLittleBalance() {
		JSONObject u = buyer("j2_refused", "right");
		credit(u, "un_commission", WalletRoutes.COMMISSION, "60.00", "任务佣金");
		CommissionWithdrawActivity w = withdrawScreen(ledger(u, 0));
		// Marks the log so the check below covers only this test's submits.
		int before = app.server.log.size();

		// No amount has been picked yet, so confirm is refused before the password matters.
		type(w, R.id.ui_login_password, "right");
		app.click(w, R.id.ui_confirm);
		assertEquals("提现金额错误", toast());
		pickAmount(w, "提现50元");
		type(w, R.id.ui_login_password, "");
		app.click(w, R.id.ui_confirm);
		assertEquals("请填写登录密码", toast());
		// Both the missing-amount and empty-password refusals were made on the client, and neither
		// reached extract_commission.
		assertFalse(app.server.log.subList(before, app.server.log.size()).contains("api/buyer/extract_commission"));

		// These two refusals come from the server: a wrong password, then 100 asked against a
		// balance of 60.
		type(w, R.id.ui_login_password, "wrong");
		app.click(w, R.id.ui_confirm);
		assertEquals("登录密码错误", toast());
		pickAmount(w, "提现100元");
		type(w, R.id.ui_login_password, "right");
		app.click(w, R.id.ui_confirm);
		assertEquals("提现金额超过可提现余额", toast());

		// Every refusal leaves the screen open, the balance untouched and no cashout row.
		assertFalse(w.isFinishing());
		assertEquals("60.00", u.getString("un_commission"));
		assertNull(store.one(WalletRoutes.CASHOUTS, "userid", u.getString("id")));
	}

	@Test
	public void unverifiedPhoneGetsTheAccountVerificationDialog() {
		JSONObject u = buyer("j2_unverified", "pw");
		// Marks the user unverified before logIn, so the app holds the unverified state when the
		// ledger's handle is tapped.
		u.put("is_phone_vali", "0");
		logIn(u);
		CommissionActivity ledger = ledger(u, 0);
		app.click(ledger, R.id.ui_head_handle);
		assertEquals("您的帐号还未认证，无法绑定帐号？", dialogText());
		confirm();
		Intent next = shadowOf(ledger).getNextStartedActivity();
		assertEquals(MemberAccountAuthActivity.class.getName(), next.getComponent().getClassName());
		// The auth screen receives the ledger's class name as do_auth_source.
		assertEquals(CommissionActivity.class.getName(), next.getStringExtra("do_auth_source"));
	}

	@Test
	public void principalWithdrawalTakesTheWholeBalanceAndShowsInTheRecords() {
		JSONObject u = buyer("j3_principal", "pw33");
		credit(u, "money", WalletRoutes.MONEY, "150.00", "任务本金返还");
		CommissionWithdrawActivity w = withdrawScreen(ledger(u, 1));
		// The principal withdraw offers no picker and shows the whole balance as the amount to
		// take out.
		assertEquals("可提现150.00", text(w, R.id.ui_money));
		type(w, R.id.ui_login_password, "pw33");
		app.click(w, R.id.ui_confirm);
		assertEquals("提现申请已提交，请等待审核", toast());
		assertEquals("0.00", u.getString("money"));

		CommissionWithdrawActivity again = withdrawScreen(ledger(u, 1));
		// On a second withdraw screen, the header handle opens the withdrawal records, where the
		// 150.00 request shows as under review.
		app.click(again, R.id.ui_head_handle);
		app.follow();
		assertTrue(app.waitUntil(() -> shows("150.00") && shows("审核中"), 10));
		// Principal cashouts are stored with kind "1", against "0" for commission.
		assertEquals("1", store.one(WalletRoutes.CASHOUTS, "userid", u.getString("id")).getString("kind"));
	}

	@Test
	public void pointsLedgerListsThePoints() {
		JSONObject u = buyer("j4_points", "pw");
		// A points row booked directly. The list must show its remark and its running total of 15.
		JSONObject p = new JSONObject(true);
		p.put("userid", u.getString("id"));
		p.put("integral", "5");
		p.put("current_integral", "15");
		p.put("remark", "完成任务奖励积分");
		p.put("create_time", "2026-12-01 10:00:00");
		store.add(WalletRoutes.INTEGRAL, p);
		app.open(IntegralListActivity.class);
		assertTrue(app.waitUntil(() -> shows("完成任务奖励积分"), 10));
		assertTrue(shows("15"));
	}
}
