package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * Wallet paths: the principal ("money") and commission ledgers, the points ledger, the withdrawal
 * options and the two withdrawals with their cash-out records.
 */
public class WalletRoutes {

	/** Ledger and cash-out tables; "kind" of a cash-out is "0" commission, "1" principal. */
	public static final String MONEY = "money_bills", COMMISSION = "commission_bills", INTEGRAL = "integral_bills",
			CASHOUTS = "cashouts";

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/buyer/getCommissionList", req -> Routes.page(req, newestFirst(st, COMMISSION, req.userid())));
		s.route("api/buyer/getApiMoneyBillingsList", req -> Routes.page(req, newestFirst(st, MONEY, req.userid())));
		s.route("api/buyer/getIntegralBillingsList", req -> Routes.page(req, newestFirst(st, INTEGRAL, req.userid())));
		s.route("api/buyer/getCashout_commissionList", req -> Routes.page(req, cashouts(st, req.userid(), "0")));
		s.route("api/buyer/getApiTmCashoutList", req -> Routes.page(req, cashouts(st, req.userid(), "1")));

		s.route("api/buyer/getCashFlag", req -> {
			JSONObject flag = st.config.getJSONObject("cash_flag").getJSONObject("1".equals(req.get("s")) ? "1" : "0");
			JSONObject o = ok("");
			o.putAll(flag);
			return o;
		});

		s.route("api/buyer/extract_commission", req -> withdraw(st, req, "un_commission", COMMISSION, "0", "佣金提现"));
		s.route("api/buyer/apisavecarry", req -> withdraw(st, req, "money", MONEY, "1", "本金提现"));
	}

	/**
	 * Checks the login password and the balance, lowers the balance, books the outgoing entry in the
	 * ledger and adds a cash-out record waiting for the operator's payment.
	 */
	static JSONObject withdraw(Store st, TaskServer.Req req, String balanceKey, String ledger, String kind, String remark) {
		JSONObject u = st.one("users", "id", req.userid());
		if (u == null) {
			return fail("用户不存在");
		}
		if (!u.getString("password").equals(req.get("pwd"))) {
			return fail("登录密码错误");
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(req.get("amount").trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (Exception e) {
			return fail("提现金额错误");
		}
		BigDecimal balance = new BigDecimal(u.getString(balanceKey));
		if (amount.compareTo(BigDecimal.ONE) < 0) {
			return fail("提现金额错误");
		}
		if (amount.compareTo(balance) > 0) {
			return fail("提现金额超过可提现余额");
		}
		BigDecimal left = balance.subtract(amount);
		u.put(balanceKey, left.toPlainString());
		book(st, ledger, u.getString("id"), "0", amount, left, remark);
		JSONObject c = new JSONObject(true);
		c.put("userid", u.getString("id"));
		c.put("kind", kind);
		c.put("actual_amount", amount.toPlainString());
		c.put("create_time", now());
		c.put("state_value", "审核中");
		st.add(CASHOUTS, c);
		return ok("提现申请已提交，请等待审核");
	}

	/** Adds a ledger entry: type "1" money in, "0" money out; current_money is the balance after it. */
	public static JSONObject book(Store st, String ledger, String userid, String type, BigDecimal money, BigDecimal after,
			String remark) {
		JSONObject b = new JSONObject(true);
		b.put("userid", userid);
		b.put("type", type);
		b.put("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
		b.put("current_money", after.setScale(2, RoundingMode.HALF_UP).toPlainString());
		b.put("remark", remark);
		b.put("create_time", now());
		return st.add(ledger, b);
	}

	static List<JSONObject> newestFirst(Store st, String table, String userid) {
		List<JSONObject> rows = new ArrayList<>(st.where(table, "userid", userid));
		Collections.reverse(rows);
		return rows;
	}

	static List<JSONObject> cashouts(Store st, String userid, String kind) {
		List<JSONObject> rows = new ArrayList<>(st.where(CASHOUTS, "userid", userid, "kind", kind));
		Collections.reverse(rows);
		return rows;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
