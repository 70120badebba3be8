package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * Free trial (试用): the trial mall and its categories, a trial's overview, applying, my trials, the
 * trial trade with each step's pictures, and cancelling. Trials come from the "trial_tasks" table
 * (what sellers published), applications live in "trial_trades". The seller's steps (approve the
 * application: task_state 2, confirm the payment: 4 or, asking for the report, 5; pass the report: 8)
 * are made in the store by the tests, as the seller's back office would.
 *
 * Trade states: -2 审核未通过, -1 已撤销, 0 申请中 (the buyer does the application steps), 1 待审核
 * (handed in, or a seller-audit trial from the start: the seller reviews), 2 待下单, 3 订单已提交, 4 已完成, 5 待写报告, 6 报告待审核,
 * 8 待分享报告.
 */
public class TrialRoutes {

	static final String[] ORDER_WAY = {"关键词", "淘口令", "二维码", "营销活动", "商品链接"};
	static final String[] AUDIT = {"无需审核", "商家审号", "积分兑换", "社交分享"};
	static final String[] REPORT = {"无需报告", "文字报告", "图文报告"};
	static final String[] SHARES = {"wx_friends_zan", "wb_zhuanfa", "wx_group", "qq_group", "qq_kj_zan"};
	static final String[] SHARE_NAMES = {"微信朋友圈点赞", "新浪微博转发", "微信群分享", "QQ群分享", "QQ空间点赞"};
	static final String[] SHARE_PICS = {"wx_friends_zan_pic", "wb_zhuanfa_pic", "wx_group_pic_1", "wx_group_pic_2",
			"qq_group_pic_1", "qq_group_pic_2", "qq_kj_zan_pic", "rate_pic"};
	static final String[] AUDIT_PICS = {"mytb_pic", "mytb_pic_2", "favorite_pic_1", "favorite_pic_2", "favorite_pic_3",
			"follow_shop_pic_1", "follow_shop_pic_2", "follow_shop_pic_3", "zuji_pic_1", "zuji_pic_2", "zuji_pic_3",
			"trade_list_pic_1", "trade_list_pic_2", "trade_list_pic_3", "rate_list_pic_1", "rate_list_pic_2",
			"rate_list_pic_3", "tqz_pic", "zhtj_pic"};

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/free/taskFreeList", req -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject t : st.table("trial_tasks")) {
				if (matches(t, req)) {
					rows.add(listRow(st, t, req.userid()));
				}
			}
			final String order = req.get("order_conditions");
			if (!order.isEmpty()) {
				final String key = order.equals("0") || order.equals("1") ? "all_price" : "put_nums";
				final int sign = order.equals("1") || order.equals("3") ? -1 : 1;
				rows.sort((a, b) -> sign * new BigDecimal(a.getString(key)).compareTo(new BigDecimal(b.getString(key))));
			}
			return Routes.page(req, rows);
		});

		s.route("api/free/getTaskFreetryDetail", req -> {
			JSONObject t = st.one("trial_tasks", "id", req.get("task_id"));
			JSONObject u = st.one("users", "id", req.userid());
			if (t == null || u == null) {
				return fail("试用不存在");
			}
			JSONObject info = taskView(t);
			info.put("integral", u.getString("integral"));
			JSONObject o = ok("", "taskInfo", info);
			if ("1".equals(req.get("is_get_buyer"))) {
				List<JSONObject> buyers = new ArrayList<>();
				for (JSONObject b : st.where("bands", "userid", u.getString("id"), "platform", t.getString("platform"))) {
					JSONObject v = new JSONObject(true);
					v.putAll(b);
					v.putIfAbsent("level_name", "");
					v.putIfAbsent("use_count", "1");
					v.putIfAbsent("remark", "");
					buyers.add(v);
				}
				o.put("bandingList", buyers);
			}
			return o;
		});

		s.route("api/free/accept_free_trade", req -> {
			JSONObject t = st.one("trial_tasks", "id", req.get("task_id"));
			JSONObject u = st.one("users", "id", req.userid());
			if (t == null || u == null) {
				return fail("试用不存在");
			}
			JSONObject band = st.one("bands", "userid", u.getString("id"), "platform", t.getString("platform"),
					"name", req.get("band_name"));
			if (band == null || !"1".equals(band.getString("state"))) {
				return fail("该买号未通过审核，不能申请");
			}
			if (active(st, u.getString("id"), t.getString("id")) != null) {
				return fail("您已申请过该试用");
			}
			if (left(st, t) <= 0) {
				return fail("该试用名额已满");
			}
			int points = 0;
			if ("2".equals(t.getString("is_audit"))) {
				points = Routes.parse(t.getString("exchange_integrals"), 0);
				int has = Routes.parse(u.getString("integral"), 0);
				if (has < points) {
					return fail("您的积分不足" + points + "，不能兑换该试用");
				}
				u.put("integral", String.valueOf(has - points));
			}
			JSONObject tr = new JSONObject(true);
			tr.put("task_id", t.getString("id"));
			tr.put("userid", u.getString("id"));
			tr.put("account", req.get("account"));
			tr.put("band_name", req.get("band_name"));
			tr.put("platform", t.getString("platform"));
			tr.put("down_time", now());
			// a seller-audit trial waits for the seller from the start; the buyer sends the audit pictures
			tr.put("task_state", "1".equals(t.getString("is_audit")) ? "1" : "0");
			tr.put("return_modle", "0");
			tr.put("used_integrals", String.valueOf(points));
			for (String k : new String[] {"is_search_pic_json", "is_add_sc_gz_pic_json1", "is_add_sc_gz_pic_json2",
					"is_audit_pic_json", "is_audit_other_pic_json", "is_audit_share_pic_json", "is_task_screenshot",
					"is_logistics_rate_pic_json", "is_report_pic_json", "is_report_share_pic_json"}) {
				tr.put(k, "0");
			}
			st.add("trial_trades", tr);
			tr.put("trade_id_name", "SY" + (100000 + Integer.parseInt(tr.getString("id"))));
			JSONObject o = ok("申请成功，请按要求完成试用申请步骤");
			o.put("trade_id", tr.getString("id"));
			o.put("down_time", tr.getString("down_time"));
			return o;
		});

		s.route("api/free/my_list", req -> {
			List<JSONObject> rows = new ArrayList<>();
			List<JSONObject> mine = st.where("trial_trades", "userid", req.userid());
			for (int i = mine.size() - 1; i >= 0; i--) {
				JSONObject v = tradeView(st, mine.get(i));
				if (v.getString("request_type").equals(req.get("type"))) {
					rows.add(v);
				}
			}
			return Routes.page(req, rows);
		});

		s.route("api/free/getFreetryTrade", req -> {
			JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"), "userid", req.userid());
			return tr == null ? fail("试用单不存在") : ok("", "tradeMap", tradeView(st, tr));
		});

		s.route("api/free/upload_search_pic", req -> {
			JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"));
			JSONObject refused = refuse(tr);
			if (refused != null) {
				return refused;
			}
			String way = task(st, tr).getString("order_way");
			if (!has(req, "main_goods_header") || !has(req, "main_goods_footer")
					|| "0".equals(way) && !has(req, "search_result")) {
				return fail("请上传全部截图");
			}
			JSONObject pics = pictures(req, "search_result", "main_goods_header", "main_goods_footer");
			pics.put("search_pic_json_time", now());
			tr.put("search_pic_json", pics);
			tr.put("is_search_pic_json", "1");
			return ok("提交成功");
		});

		s.route("api/free/upload_add_sc_gz_pic", req -> {
			JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"));
			JSONObject refused = refuse(tr);
			if (refused != null) {
				return refused;
			}
			String[] names = {"add_shopping_pic", "favorite_item_pic", "follow_shop_pic"};
			for (String n : names) {
				if (!has(req, n)) {
					return fail("请上传加购、收藏、关注三张截图");
				}
			}
			// type 0 is the first day, 1 the second
			String day = "1".equals(req.get("type")) ? "2" : "1";
			JSONObject pics = tr.getJSONObject("add_sc_gz_pic_json");
			if (pics == null) {
				pics = new JSONObject(true);
			}
			for (String n : names) {
				pics.put(n + day, req.get(n));
				pics.put(n + day + "_date_taken", req.get(n + "2_date_taken"));
			}
			pics.put("add_sc_gz_pic" + day + "_time", now());
			tr.put("add_sc_gz_pic_json", pics);
			tr.put("is_add_sc_gz_pic_json" + day, "1");
			return ok("提交成功");
		});

		s.route("api/free/upload_share_pic", req -> {
			JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"));
			JSONObject refused = refuse(tr);
			if (refused != null) {
				return refused;
			}
			JSONObject pics = pictures(req, SHARE_PICS);
			if (pics.isEmpty()) {
				return fail("请上传分享截图");
			}
			if ("1".equals(req.get("source"))) {
				pics.put("report_share_pic_time", now());
				tr.put("report_share_pic_json", pics);
				tr.put("is_report_share_pic_json", "1");
				tr.put("report_share_pic_json_state_name", "待审核");
			} else {
				pics.put("audit_share_pic_time", now());
				tr.put("audit_share_pic_json", pics);
				tr.put("is_audit_share_pic_json", "1");
				toReview(tr);
			}
			return ok("提交成功");
		});

		s.route("api/free/confirm_submit_wait", req -> {
			JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"), "userid", req.userid());
			if (tr == null || !"0".equals(tr.getString("task_state"))) {
				return fail("该试用已提交或已结束");
			}
			if (!"1".equals(tr.getString("is_add_sc_gz_pic_json1"))) {
				return fail("请先上传加购、收藏、关注截图");
			}
			toReview(tr);
			return ok("提交成功，请等待商家审核");
		});

		s.route("api/free/upload_pay_pic", req -> {
			JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"), "userid", req.userid());
			JSONObject refused = refuse(tr);
			if (refused != null) {
				return refused;
			}
			String state = tr.getString("task_state");
			if (!"2".equals(state) && !"3".equals(state)) {
				return fail("商家审核通过后才能下单");
			}
			if (!has(req, "pay_pic") || req.get("tb_trade_id").trim().isEmpty()) {
				return fail("请上传付款截图并填写订单编号");
			}
			BigDecimal paid;
			try {
				paid = new BigDecimal(req.get("real_pay_money").trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
			} catch (Exception e) {
				return fail("实付金额有误");
			}
			JSONObject pics = pictures(req, "pay_pic");
			pics.put("task_screenshot_time", now());
			tr.put("task_screenshot", pics);
			tr.put("is_task_screenshot", "1");
			tr.put("tb_trade_id", req.get("tb_trade_id").trim());
			tr.put("real_pay_money", paid.toPlainString());
			tr.put("task_state", "3");
			return ok("提交成功，请等待商家确认");
		});

		s.route("api/free/upload_logistics_rate_pic", req -> {
			JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"), "userid", req.userid());
			JSONObject refused = refuse(tr);
			if (refused != null) {
				return refused;
			}
			if (Routes.parse(tr.getString("task_state"), 0) < 3) {
				return fail("下单后才能上传物流和评价截图");
			}
			if (!has(req, "logistics_pic") || !has(req, "rate_pic")) {
				return fail("请上传物流和评价截图");
			}
			JSONObject pics = pictures(req, "logistics_pic", "rate_pic");
			pics.put("logistics_rate_pic_time", now());
			tr.put("logistics_rate_pic_json", pics);
			tr.put("is_logistics_rate_pic_json", "1");
			return ok("提交成功");
		});

		s.route("api/free/upload_report_pic", req -> {
			JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"), "userid", req.userid());
			JSONObject refused = refuse(tr);
			if (refused != null) {
				return refused;
			}
			String state = tr.getString("task_state");
			if (!"5".equals(state) && !"6".equals(state)) {
				return fail("商家确认后才能提交试用报告");
			}
			if (req.get("report_good_remark").trim().isEmpty()) {
				return fail("请填写试用报告优点");
			}
			JSONObject pics = pictures(req, "show_item_pic_1", "show_item_pic_2", "show_item_pic_3", "show_item_pic_4",
					"show_item_pic_5");
			if ("2".equals(task(st, tr).getString("is_need_report")) && pics.isEmpty()) {
				return fail("图文报告需要上传商品图片");
			}
			pics.put("report_good_remark", req.get("report_good_remark").trim());
			pics.put("report_bad_remark", req.get("report_bad_remark").trim());
			pics.put("report_pic_time", now());
			tr.put("report_pic_json", pics);
			tr.put("is_report_pic_json", "1");
			tr.put("report_pic_json_state", "0");
			tr.put("report_pic_json_state_name", "待审核");
			tr.put("task_state", "6");
			return ok("报告已提交，请等待商家审核");
		});

		s.route("api/free/cancel_free_trade", req -> {
			JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"), "userid", req.userid());
			if (tr == null) {
				return fail("试用单不存在");
			}
			String state = tr.getString("task_state");
			if (!"0".equals(state) && !"1".equals(state) && !"2".equals(state)) {
				return fail("当前状态不能撤销");
			}
			tr.put("task_state", "-1");
			tr.put("remark", req.get("remark"));
			tr.put("reject_time", now());
			// points spent on an exchange trial come back
			JSONObject u = st.one("users", "id", tr.getString("userid"));
			int points = Routes.parse(tr.getString("used_integrals"), 0);
			if (u != null && points > 0) {
				u.put("integral", String.valueOf(Routes.parse(u.getString("integral"), 0) + points));
				tr.put("used_integrals", "0");
			}
			return ok("撤销成功");
		});
	}

	/**
	 * The trial form of api/audit/uploadAuditScreen (source=1, from TrialTaskAuditActivity): the
	 * qualification pictures on the trial trade, the application goes to review. Null for the
	 * other callers of the path.
	 */
	public static JSONObject uploadAuditScreen(Store st, TaskServer.Req req) {
		if (!"1".equals(req.get("source"))) {
			return null;
		}
		JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"), "userid", req.userid());
		JSONObject refused = refuse(tr);
		if (refused != null) {
			return refused;
		}
		JSONObject pics = pictures(req, AUDIT_PICS);
		if (pics.isEmpty()) {
			return fail("请上传审核截图");
		}
		pics.put("audit_pic_time", now());
		tr.put("audit_pic_json", pics);
		tr.put("is_audit_pic_json", "1");
		tr.put("audit_pic_json_state", "0");
		tr.put("audit_pic_json_state_name", "待审核");
		toReview(tr);
		return ok("提交成功，请等待商家审核");
	}

	/**
	 * The trial form of api/audit/uploadOtherAuditScreen (OtherTrialTaskAuditActivity, pictures
	 * audit_other_pic_json_1..5). Null for the other callers of the path.
	 */
	public static JSONObject uploadOtherAuditScreen(Store st, TaskServer.Req req) {
		String[] names = {"audit_other_pic_json_1", "audit_other_pic_json_2", "audit_other_pic_json_3",
				"audit_other_pic_json_4", "audit_other_pic_json_5"};
		boolean trial = false;
		for (String n : names) {
			trial |= req.params.containsKey(n);
		}
		if (!trial) {
			return null;
		}
		JSONObject tr = st.one("trial_trades", "id", req.get("trade_id"), "userid", req.userid());
		JSONObject refused = refuse(tr);
		if (refused != null) {
			return refused;
		}
		JSONObject pics = pictures(req, names);
		int need = Routes.parse(task(st, tr).getString("check_pic_num"), 1);
		if (pics.size() / 2 < need) {
			return fail("请上传" + need + "张审核截图");
		}
		pics.put("audit_other_pic_json_time", now());
		tr.put("audit_other_pic_json", pics);
		tr.put("is_audit_other_pic_json", "1");
		tr.put("audit_other_pic_json_state", "0");
		tr.put("audit_other_pic_json_state_name", "待审核");
		toReview(tr);
		return ok("提交成功，请等待商家审核");
	}

	static boolean matches(JSONObject t, TaskServer.Req req) {
		for (String k : new String[] {"category", "is_audit", "is_need_report", "is_pay_tb_time", "order_way"}) {
			String want = req.get(k);
			if (!want.isEmpty() && !want.equals(t.getString(k))) {
				return false;
			}
		}
		String id = req.get("task_id").trim();
		return id.isEmpty() || id.equals(t.getString("id")) || id.equalsIgnoreCase(t.getString("task_id_name"));
	}

	static JSONObject listRow(Store st, JSONObject t, String userid) {
		JSONObject v = new JSONObject(true);
		for (String k : new String[] {"id", "title", "all_price", "item_pic_middle", "put_nums", "device_type", "is_audit",
				"is_need_report", "is_pay_tb_time", "pay_tb_time_days"}) {
			v.put(k, t.getString(k));
		}
		v.put("order_way_name", name(ORDER_WAY, t.getString("order_way")));
		// a trial the buyer already applied for, or one with no place left, can't be opened
		String ret = active(st, userid, t.getString("id")) != null ? "已申请" : left(st, t) <= 0 ? "已抢光" : "";
		v.put("retTime", ret);
		return v;
	}

	/** The task as the overview reads it: its record with the names the screens show. */
	static JSONObject taskView(JSONObject t) {
		JSONObject v = new JSONObject(true);
		v.putAll(t);
		v.put("task_id", t.getString("id"));
		v.put("is_audit_name", name(AUDIT, t.getString("is_audit")));
		v.put("is_need_report_name", name(REPORT, t.getString("is_need_report")));
		v.put("order_way_name", name(ORDER_WAY, t.getString("order_way")));
		v.put("nums_name", "每人限领1份");
		v.put("pay_tb_time_days_name", "1".equals(t.getString("is_pay_tb_time"))
				? "下单后第" + (Routes.parse(t.getString("pay_tb_time_days"), 0) + 1) + "天付款" : "当天付款");
		for (int i = 0; i < SHARES.length; i++) {
			v.put("is_" + SHARES[i] + "_audit_name", SHARE_NAMES[i]);
			v.put("is_" + SHARES[i] + "_report_name", SHARE_NAMES[i]);
		}
		return v;
	}

	/** A trial trade as my_list and getFreetryTrade read it: the trade over its task's fields. */
	static JSONObject tradeView(Store st, JSONObject tr) {
		JSONObject t = task(st, tr);
		JSONObject v = taskView(t);
		v.put("item_pic_one_small", t.getString("item_pic_middle"));
		v.putAll(tr);
		String state = tr.getString("task_state");
		v.put("task_state_name", stateName(state));
		v.put("request_type", "-1".equals(state) || "-2".equals(state) ? "3" : "0".equals(state) || "1".equals(state)
				? "0" : "4".equals(state) ? "2" : "1");
		// past the application, my trials open the detail
		if (!"0".equals(state) && !"1".equals(state)) {
			v.put("return_modle", "1");
		}
		// a step not done yet has an empty JSON object
		for (String k : new String[] {"search_pic_json", "add_sc_gz_pic_json", "audit_pic_json", "audit_other_pic_json",
				"audit_share_pic_json", "task_screenshot", "logistics_rate_pic_json", "report_pic_json",
				"report_share_pic_json"}) {
			v.putIfAbsent(k, new JSONObject());
		}
		v.putIfAbsent("remark", "");
		v.putIfAbsent("reject_time", "");
		v.putIfAbsent("success_time", "");
		v.putIfAbsent("tb_trade_id", "");
		v.putIfAbsent("real_pay_money", t.getString("all_price"));
		v.putIfAbsent("audit_pic_json_state", "0");
		v.putIfAbsent("audit_pic_json_state_name", "未提交");
		v.putIfAbsent("audit_other_pic_json_state", "0");
		v.putIfAbsent("audit_other_pic_json_state_name", "未提交");
		v.putIfAbsent("report_pic_json_state_name", "未提交");
		v.putIfAbsent("report_share_pic_json_state_name", "未提交");
		// set on the trade by a complaint on it (ComplainRoutes)
		v.putIfAbsent("is_complain", "0");
		v.putIfAbsent("complain_name", "投诉");
		v.put("is_have_share_commision", "0");
		v.put("cancel_title", "0".equals(state) || "1".equals(state) ? "撤销申请" : "撤销试用");
		v.put("cancel_remark", "撤销后不能再次申请该试用");
		JSONObject shares = new JSONObject(true);
		JSONObject reportShares = new JSONObject(true);
		for (String sh : SHARES) {
			shares.put("is_" + sh + "_audit", t.getString("is_" + sh + "_audit"));
			reportShares.put("is_" + sh + "_report", t.getString("is_" + sh + "_report"));
		}
		shares.put("share_remark_audit", t.getString("share_remark"));
		reportShares.put("share_remark_report", t.getString("share_remark"));
		shares.put("share_content", t.getString("share_content"));
		reportShares.put("share_content", t.getString("share_content"));
		v.put("audit_share_json", shares);
		v.put("report_share_json", reportShares);
		return v;
	}

	static String stateName(String state) {
		switch (state) {
			case "-2": return "审核未通过";
			case "-1": return "已撤销";
			case "0": return "申请中";
			case "1": return "待审核";
			case "2": return "待下单";
			case "3": return "订单已提交";
			case "4": return "已完成";
			case "5": return "待写报告";
			case "6": return "报告待审核";
			default: return "待分享报告";
		}
	}

	/** Why a step can't be sent for this trade, or null: result "2" tells the screen it was cancelled. */
	static JSONObject refuse(JSONObject tr) {
		if (tr == null) {
			return fail("试用单不存在");
		}
		if (tr.getString("task_state").startsWith("-")) {
			return Routes.reply("2", "该试用已结束");
		}
		return null;
	}

	/** The application is handed in: the seller reviews it, my trials open its detail from now on. */
	static void toReview(JSONObject tr) {
		if ("0".equals(tr.getString("task_state"))) {
			tr.put("task_state", "1");
		}
		tr.put("return_modle", "1");
	}

	static JSONObject task(Store st, JSONObject tr) {
		return st.one("trial_tasks", "id", tr.getString("task_id"));
	}

	/** The buyer's trade on this trial that is not over, if any. */
	static JSONObject active(Store st, String userid, String taskId) {
		for (JSONObject tr : st.where("trial_trades", "userid", userid, "task_id", taskId)) {
			if (!tr.getString("task_state").startsWith("-")) {
				return tr;
			}
		}
		return null;
	}

	static int left(Store st, JSONObject t) {
		int taken = 0;
		for (JSONObject tr : st.where("trial_trades", "task_id", t.getString("id"))) {
			if (!tr.getString("task_state").startsWith("-")) {
				taken++;
			}
		}
		return Routes.parse(t.getString("put_nums"), 0) - taken;
	}

	/** The pictures sent, each with its date taken. */
	static JSONObject pictures(TaskServer.Req req, String... names) {
		JSONObject o = new JSONObject(true);
		for (String n : names) {
			if (has(req, n)) {
				o.put(n, req.get(n));
				o.put(n + "_date_taken", req.get(n + "_date_taken"));
			}
		}
		return o;
	}

	/** Whether the picture was sent: the screens send the text "null" for a slot never filled. */
	static boolean has(TaskServer.Req req, String name) {
		return !req.get(name).trim().isEmpty() && !"null".equals(req.get(name));
	}

	static String name(String[] names, String code) {
		int i = Routes.parse(code, -1);
		return i >= 0 && i < names.length ? names[i] : "";
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
