package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * The main screen's paths: home feed and its warning, home ad, message counts and platform messages,
 * accepted-task counts, invitations, the update check. Notices, banners, cards, the home ad and the newest
 * version are the operator's (config); warnings ("warnings"), ad events ("home_ad_log"), users and trades
 * are records.
 */
public class HomeRoutes {

	/** The stand-in itself, for the config's relative page addresses. */
	static final String SELF = "http://127.0.0.1/";

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/user/home", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			JSONObject home = st.config.getJSONObject("home");
			JSONObject d = new JSONObject(true);
			d.put("is_display", home.getString("is_display"));
			d.put("mac", u.getString("imei"));
			d.put("notice_title", home.getString("notice_title"));
			JSONObject w = popupWarning(st, u.getString("id"));
			d.put("warning_id", w == null ? "0" : w.getString("id"));
			if (w != null) {
				d.put("warning_title", w.getString("title"));
				d.put("warning_content", w.getString("content"));
				d.put("warning_ret_time", w.getString("warning_ret_time"));
			}
			d.put("is_show", home.getString("is_show"));
			d.put("ad_text", banner(home.getJSONArray("banners")).toJSONString());
			JSONObject cells = (JSONObject) home.getJSONObject("cells").clone();
			cells.put("free_url", SELF + cells.getString("free_url"));
			cells.put("super_url", SELF + cells.getString("super_url"));
			d.put("home_cellinfo_text", cells.toJSONString());
			return ok("", "data", d);
		});

		s.route("api/user/updateUserWarning", req -> {
			JSONObject w = st.one("warnings", "id", req.get("warning_id"), "userid", req.userid());
			if (w == null) {
				return fail("消息不存在");
			}
			w.put("is_read_in", "1");
			return ok("");
		});

		s.route("api/user/getNoticeMsgCount", req -> {
			JSONObject o = ok("");
			o.put("warning_count", st.where("warnings", "userid", req.userid(), "is_read_in", "0").size());
			o.put("get_noreply_count", ComplainRoutes.noReplyCount(st, req.userid()));
			return o;
		});

		s.route("api/user/getUserWarningList", req -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject w : st.where("warnings", "userid", req.userid())) {
				JSONObject r = new JSONObject(true);
				for (String k : new String[] {"id", "title", "type", "create_time", "content", "is_read_in"}) {
					r.put(k, w.getString(k));
				}
				rows.add(r);
			}
			Collections.reverse(rows);
			return Routes.page(req, rows);
		});

		s.route("api/user/getHomeAd", req -> ok("", "data", st.config.getJSONObject("home_ad")));

		s.route("api/user/setHomeAd", req -> {
			String type = req.get("type");
			if (!"0".equals(type) && !"1".equals(type) && !"2".equals(type)) {
				return fail("参数错误");
			}
			JSONObject e = new JSONObject(true);
			e.put("userid", req.userid());
			e.put("type", type);
			e.put("create_time", now());
			st.add("home_ad_log", e);
			return ok("");
		});

		s.route("api/valiVersion", req -> {
			JSONObject v = st.config.getJSONObject("version");
			JSONObject d = new JSONObject(true);
			d.put("build", v.getIntValue("build"));
			d.put("version", v.getString("version"));
			d.put("url", v.getString("url"));
			d.put("content", v.getString("content"));
			return ok("", "data", d);
		});

		s.route("api/trade/getTbRunTaskCounts", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			return runCounts(st, u);
		});

		s.route("api/user/getReferralJackpot", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			JSONObject r = st.config.getJSONObject("referral");
			List<JSONObject> invited = st.where("users", "inviter_id", u.getString("id"));
			int ok = 0;
			int trades = 0;
			for (JSONObject i : invited) {
				int done = finishedTrades(st, i.getString("id"));
				trades += done;
				ok += done > 0 ? 1 : 0;
			}
			double reward = invited.size() * r.getDoubleValue("buyer_reward");
			double tradeReward = trades * r.getDoubleValue("buyer_trade_reward");
			JSONObject m = new JSONObject(true);
			m.put("maiSum", invited.size());
			m.put("okmai", ok);
			m.put("nomai", invited.size() - ok);
			m.put("buyer_rewards", money(reward));
			m.put("buyer_trade_rewards", money(tradeReward));
			m.put("buyerSum", money(reward + tradeReward));
			// Sellers register on the seller side; none is held here, so their counts are the empty table's.
			List<JSONObject> sellers = st.where("sellers", "inviter_id", u.getString("id"));
			int tradingSellers = st.where("sellers", "inviter_id", u.getString("id"), "is_trade", "1").size();
			m.put("sellerCount", sellers.size());
			m.put("okseller", tradingSellers);
			m.put("noseller", sellers.size() - tradingSellers);
			m.put("seller_trade_rewards", money(tradingSellers * r.getDoubleValue("seller_trade_reward")));
			m.put("linkname", SELF + r.getString("buyer_link") + u.getString("account"));
			m.put("linkseller", SELF + r.getString("seller_link") + u.getString("account"));
			return ok("", "resMap", m);
		});

		// The invitation details (s=0 the buyers, s=1 the sellers the user invited), each with what it brought.
		s.route("help/invite_detail", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			boolean sellers = "1".equals(req.get("s"));
			StringBuilder b = new StringBuilder("<h3>" + (sellers ? "邀请的商家" : "邀请的买手") + "</h3>");
			if (u == null) {
				return HelpRoutes.page(b + "<p>用户不存在</p>");
			}
			JSONObject r = st.config.getJSONObject("referral");
			b.append("<table><tr><th>账号</th><th>注册时间</th><th>").append(sellers ? "已发任务" : "完成任务").append("</th><th>奖励</th></tr>");
			for (JSONObject i : st.where(sellers ? "sellers" : "users", "inviter_id", u.getString("id"))) {
				boolean trading = "1".equals(i.getString("is_trade"));
				int done = sellers ? 0 : finishedTrades(st, i.getString("id"));
				double reward = sellers ? (trading ? r.getDoubleValue("seller_trade_reward") : 0)
						: r.getDoubleValue("buyer_reward") + done * r.getDoubleValue("buyer_trade_reward");
				b.append("<tr><td>").append(i.getString("account")).append("</td><td>").append(i.getString("regdate"))
						.append("</td><td>").append(sellers ? (trading ? "是" : "否") : done + "笔").append("</td><td>")
						.append(money(reward)).append("元</td></tr>");
			}
			return HelpRoutes.page(b.append("</table>").toString());
		});

		s.route("api/task/recommend_my", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			JSONArray rows = new JSONArray();
			for (JSONObject i : st.where("users", "inviter_id", u.getString("id"))) {
				JSONObject r = new JSONObject(true);
				r.put("account", i.getString("account"));
				r.put("regdate", i.getString("regdate"));
				r.put("successNum", finishedTrades(st, i.getString("id")));
				rows.add(r);
			}
			return ok("", "data", rows);
		});
	}

	/** A warning the operator sends to one user; it shows over the home screen and in the platform messages. */
	public static JSONObject warn(Store st, String userid, String title, String content) {
		JSONObject w = new JSONObject(true);
		w.put("userid", userid);
		w.put("title", title);
		w.put("content", content);
		w.put("type", "1");
		w.put("create_time", now());
		w.put("is_read_in", "0");
		w.put("warning_ret_time", st.config.getJSONObject("home").getString("warning_ret_time"));
		return st.add("warnings", w);
	}

	/** The oldest unread warning of the user, shown over the home screen until acknowledged. */
	static JSONObject popupWarning(Store st, String userid) {
		List<JSONObject> unread = st.where("warnings", "userid", userid, "is_read_in", "0");
		return unread.isEmpty() ? null : unread.get(0);
	}

	/** The banner as the home screen reads it: a count and numbered keys per picture. */
	static JSONObject banner(JSONArray banners) {
		JSONObject b = new JSONObject(true);
		b.put("ad_image_count", banners.size());
		for (int i = 0; i < banners.size(); i++) {
			JSONObject one = banners.getJSONObject(i);
			int n = i + 1;
			b.put("ad_image_" + n, one.getString("image"));
			String url = one.getString("url");
			b.put("ad_image_url_" + n, "0".equals(one.getString("tag")) ? SELF + url : url);
			b.put("ad_image_tag_" + n, one.getString("tag"));
			b.put("ad_image_title_" + n, one.getString("title"));
			b.put("ad_image_copy_" + n, one.getString("copy"));
			b.put("ad_image_android_url_" + n, one.getString("android_url"));
		}
		return b;
	}

	/**
	 * The user's accepted tasks still running, by kind. A trade row: platform "0" Taobao, other values other
	 * platforms; task_type "1" browse, else shopping; kind "sale", "free" or "live" for those areas' trades;
	 * is_audit "1" with audit_state "0" waiting for the seller's approval, "1" approved; task_state "1"
	 * finished and "-2" cancelled (trials go by request_type).
	 */
	static JSONObject runCounts(Store st, JSONObject u) {
		int sale = 0, other = 0, browse = 0, shopping = 0, checkWait = 0, checkPass = 0, freeAudit = 0, freeRun = 0;
		int otherBrowse = 0, otherCheckWait = 0, otherCheckPass = 0, live = 0;
		for (JSONObject t : st.where("trades", "userid", u.getString("id"))) {
			String kind = t.getString("kind") == null ? "" : t.getString("kind");
			String state = t.getString("task_state");
			boolean taobao = "0".equals(t.getString("platform"));
			if ("free".equals(kind)) {
				// a trial by its request_type: "0" applying, "1" running
				if ("0".equals(t.getString("request_type"))) {
					freeAudit++;
				} else if ("1".equals(t.getString("request_type"))) {
					freeRun++;
				}
				continue;
			}
			if ("1".equals(state) || "-2".equals(state)) {
				continue;
			}
			if ("sale".equals(kind)) {
				sale++;
			} else if ("live".equals(kind)) {
				live++;
			} else if ("1".equals(t.getString("is_audit")) && "0".equals(t.getString("audit_state"))) {
				if (taobao) {
					checkWait++;
				} else {
					otherCheckWait++;
				}
			} else if ("1".equals(t.getString("is_audit")) && "1".equals(t.getString("audit_state"))) {
				if (taobao) {
					checkPass++;
				} else {
					otherCheckPass++;
				}
			} else if ("1".equals(t.getString("task_type"))) {
				if (taobao) {
					browse++;
				} else {
					otherBrowse++;
				}
			} else if (taobao) {
				shopping++;
			} else {
				other++;
			}
		}
		JSONObject o = ok("");
		o.put("mac", u.getString("imei"));
		o.put("sale_run_total", sale);
		o.put("other_run_total", other);
		o.put("browse_run_total", browse);
		o.put("shopping_run_total", shopping);
		o.put("shopping_check_waitting", checkWait);
		o.put("shopping_check_pass", checkPass);
		o.put("free_audit_counts", freeAudit);
		o.put("free_run_counts", freeRun);
		o.put("other_browse_run_total", otherBrowse);
		o.put("other_shopping_check_waitting", otherCheckWait);
		o.put("other_shopping_check_pass", otherCheckPass);
		o.put("live_run_total", live);
		o.put("is_display", st.config.getJSONObject("home").getString("is_display"));
		return o;
	}

	static int finishedTrades(Store st, String userid) {
		int n = 0;
		for (JSONObject t : st.where("trades", "userid", userid, "task_state", "1")) {
			if (!"free".equals(t.getString("kind"))) {
				n++;
			}
		}
		return n;
	}

	static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
