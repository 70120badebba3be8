package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * Accepted tasks ("trades" rows, made by taking a task) and audit applications (trades of tasks with
 * is_audit "1", carrying audit_state): the lists, the detail, the buyer's screenshots, order number,
 * payment and rating proof, cancel, report, buyer change and goods check. Trade states: 0 to operate,
 * 5 to pay, 2 waiting for the refund, 4 waiting for the rating picture / commission, 1 done, -2 cancelled.
 */
public class TradeRoutes {

	/** The screenshot keys a trade keeps in task_screenshot. */
	static final List<String> SCREENS = Arrays.asList("search_result", "search_goods1", "search_goods2",
			"shop_goods1", "shop_goods2", "main_goods_header", "main_goods_footer", "main_goods_rate",
			"add_goods1_header", "add_goods1_footer", "add_goods1_rate", "add_goods2_header", "add_goods2_footer",
			"add_goods2_rate", "chat_pic", "pay_pic", "pay_time_pic", "ask_everybody_pic", "coupon_pic", "rate_pic",
			"logistics_pic");
	static final List<String> AUDIT_PICS = Arrays.asList("mytb_pic", "mytb_pic_2", "favorite_pic_1", "favorite_pic_2",
			"favorite_pic_3", "follow_shop_pic_1", "follow_shop_pic_2", "follow_shop_pic_3", "zuji_pic_1", "zuji_pic_2",
			"zuji_pic_3", "trade_list_pic_1", "trade_list_pic_2", "trade_list_pic_3", "rate_list_pic_1",
			"rate_list_pic_2", "rate_list_pic_3", "tqz_pic", "zhtj_pic");
	static final List<String> OTHER_AUDIT_PICS = Arrays.asList("personal_pic", "jxz_pic", "xbxy_pic", "plus_pic",
			"audit_trade_pic", "like_pic", "favorite_pic", "favorite_look_pic", "follow_shop_pic", "follow_brand_pic",
			"follow_user_pic", "browse_pic", "browse_shop_pic", "browse_note_pic", "tksh_pic", "wd_rate_pic",
			"yzfhy_pic", "yclyy_pic", "mygys_pic");
	static final String[] PLATFORM_NAMES = {"淘宝", "京东", "蘑菇街", "拼多多", "微店", "1688"};
	static final List<String> RATE_KEYS = Arrays.asList("lx_qq", "rate_type", "rate_type_name", "rate_keyword",
			"rate_remark", "seller_rate_content", "seller_rate_copy", "seller_rate_pic", "seller_word_count");

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/trade/list", req -> {
			List<JSONObject> rows = new ArrayList<>();
			boolean taobao = "0".equals(req.get("platform"));
			for (JSONObject t : st.where("trades", "userid", req.userid())) {
				// browse and live trades have lists of their own
				if (taobao != "0".equals(t.getString("platform")) || !passedAudit(t)
						|| Arrays.asList("browse", "other_browse", "live").contains(str(t, "kind"))
						|| !req.get("trade_id").isEmpty() && !"null".equals(req.get("trade_id"))
						&& !req.get("trade_id").equals(t.getString("id"))) {
					continue;
				}
				if (inList(req.get("type"), t.getString("task_state"))) {
					rows.add(0, row(st, t));
				}
			}
			return Routes.page(req, rows);
		});

		s.route("api/trade/getUnTrade", req -> {
			JSONObject t = mine(st, req);
			if (t == null) {
				return fail("订单不存在");
			}
			JSONObject task = task(st, t);
			JSONObject taskMap = new JSONObject(true);
			taskMap.putAll(task);
			// The seller lets a delayed-payment order be paid once it waits for payment.
			taskMap.put("is_goto_pay", "5".equals(t.getString("task_state")) ? "1" : "0");
			taskMap.put("task_state_time", str(t, "task_state_time"));
			JSONObject rateMap = new JSONObject(true);
			for (String k : RATE_KEYS) {
				if (task.get(k) != null) {
					rateMap.put(k, task.get(k));
				}
			}
			JSONObject o = ok("");
			o.put("taskMap", taskMap);
			o.put("tradeMap", tradeView(t));
			o.put("rateMap", rateMap);
			return o;
		});

		// Submitting the task's screenshots and order number; uploadScreenWithKeyword also checks the
		// answer typed for the seller's question.
		for (final String path : new String[] {"api/trade/uploadScreen", "api/trade/uploadScreenWithKeyword"}) {
			s.route(path, req -> {
				JSONObject t = mine(st, req);
				if (t == null) {
					return fail("订单不存在");
				}
				if ("-2".equals(t.getString("task_state"))) {
					return Routes.reply("2", "该订单已撤销");
				}
				if (!"0".equals(t.getString("task_state"))) {
					return fail("该订单已提交过,不能重复提交");
				}
				JSONObject task = task(st, t);
				if (path.endsWith("WithKeyword") && !req.get("ask_answer_put").trim().equals(str(task, "ask_answer"))) {
					return fail("您输入的答案不正确");
				}
				boolean delayed = "2".equals(str(task, "is_pay_tb_time")) || "3".equals(str(task, "is_pay_tb_time"));
				if (!delayed && req.get("tb_trade_id").trim().isEmpty()) {
					return fail("请填写订单编号");
				}
				JSONObject shots = screens(t);
				for (String k : SCREENS) {
					if (!req.get(k).isEmpty()) {
						shots.put(k, req.get(k));
						if (!req.get(k + "_date_taken").isEmpty()) {
							shots.put(k + "_date_taken", req.get(k + "_date_taken"));
						}
					}
				}
				t.put("tb_trade_id", req.get("tb_trade_id").trim());
				if (!req.get("real_pay_money").isEmpty()) {
					t.put("real_pay_money", req.get("real_pay_money"));
				}
				if (!req.get("band_name").isEmpty()) {
					t.put("band_name", req.get("band_name"));
				}
				if (path.endsWith("WithKeyword")) {
					t.put("ask_answer_put", req.get("ask_answer_put").trim());
				}
				t.put("first_screen_time", now());
				state(t, delayed ? "5" : "2");
				return ok("提交成功");
			});
		}

		s.route("api/trade/updateScreen", req -> {
			JSONObject t = mine(st, req);
			String name = req.get("name");
			if (t == null || !SCREENS.contains(name) || req.get("pic_url").isEmpty()) {
				return fail("更新失败");
			}
			if ("1".equals(t.getString("task_state")) || "-2".equals(t.getString("task_state"))) {
				return fail("订单已结束,不能修改截图");
			}
			screens(t).put(name, req.get("pic_url"));
			t.put("last_update", now());
			return ok("更新成功");
		});

		s.route("api/trade/calcenTrade", req -> {
			JSONObject t = mine(st, req);
			if (t == null) {
				return fail("订单不存在");
			}
			if (!"0".equals(t.getString("task_state"))) {
				return fail("只有待操作的订单可以撤销");
			}
			t.put("remark", req.get("remark"));
			state(t, "-2");
			return ok("撤销成功");
		});

		s.route("api/trade/updatePayScreen", req -> {
			JSONObject t = mine(st, req);
			if (t == null) {
				return fail("订单不存在");
			}
			if (!"5".equals(t.getString("task_state"))) {
				return fail("该订单不是待付款订单");
			}
			String pay = str(task(st, t), "is_pay_tb_time");
			if (("2".equals(pay) || "3".equals(pay)) && req.get("tb_trade_id").trim().isEmpty()) {
				return fail("请输入淘宝订单编号");
			}
			screens(t).put("pay_pic", req.get("pay_pic"));
			t.put("real_pay_money", req.get("real_pay_money"));
			if (!req.get("tb_trade_id").trim().isEmpty()) {
				t.put("tb_trade_id", req.get("tb_trade_id").trim());
			}
			state(t, "2");
			return ok("付款截图已提交");
		});

		s.route("api/trade/rate_img", req -> {
			JSONObject t = mine(st, req);
			if (t == null) {
				return fail("订单不存在");
			}
			if (!"2".equals(t.getString("task_state")) && !"4".equals(t.getString("task_state"))) {
				return fail("该订单当前不能上传评价图片");
			}
			JSONObject shots = screens(t);
			for (String k : new String[] {"rate_pic", "logistics_pic"}) {
				if (req.get(k).isEmpty() || "null".equals(req.get(k))) {
					return fail("请上传物流和评价截图");
				}
			}
			for (String k : new String[] {"rate_pic", "logistics_pic"}) {
				shots.put(k, req.get(k));
				t.put(k, req.get(k));
			}
			t.put("is_rate_pic", "1");
			t.put("rate_pic_time", now());
			return ok("评价图片已提交");
		});

		s.route("api/trade/update_trade_bandname", req -> {
			JSONObject t = mine(st, req);
			String name = req.get("band_name").trim();
			if (t == null) {
				return fail("订单不存在");
			}
			if (name.isEmpty()) {
				return fail("请输入平台买号");
			}
			if (!"0".equals(t.getString("task_state"))) {
				return fail("只有待操作的订单可以修改买号");
			}
			t.put("band_name", name);
			return ok("买号已修改");
		});

		s.route("api/trade/valiItemUrl", req -> {
			JSONObject task = st.one("tasks", "item_id", req.get("item_id"));
			if (task == null) {
				task = st.one("sale_tasks", "item_id", req.get("item_id"));
			}
			String url = req.get("vali_url");
			if (task == null || req.get("item_id").isEmpty()) {
				return fail("任务宝贝不存在");
			}
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("[?&](?:id|item_id)=(\\d+)").matcher(url);
			if (m.find() && m.group(1).equals(req.get("item_id"))) {
				return ok("宝贝核对正确");
			}
			return fail("宝贝核对错误,请确认是否为任务宝贝");
		});

		s.route("api/task/add_jubao_task", req -> {
			JSONObject t = mine(st, req);
			if (t == null || !t.getString("task_id").equals(req.get("task_id"))) {
				return fail("订单不存在");
			}
			if (req.get("remark").trim().isEmpty()) {
				return fail("请填写举报内容");
			}
			JSONObject r = new JSONObject(true);
			for (String k : new String[] {"task_id", "trade_id", "platform", "userid", "account", "real_price", "remark"}) {
				r.put(k, req.get(k));
			}
			r.put("create_time", now());
			st.add("reports", r);
			return ok("举报成功");
		});

		s.route("api/audit/apply_list", req -> {
			List<JSONObject> rows = new ArrayList<>();
			boolean taobao = "0".equals(req.get("platform"));
			for (JSONObject t : st.where("trades", "userid", req.userid(), "is_audit", "1")) {
				if (taobao != "0".equals(t.getString("platform"))
						|| !req.get("audit_state").isEmpty() && !req.get("audit_state").equals(str(t, "audit_state"))) {
					continue;
				}
				JSONObject task = task(st, t);
				JSONObject r = new JSONObject(true);
				r.putAll(t);
				r.put("audit_state", str(t, "audit_state").isEmpty() ? "0" : t.getString("audit_state"));
				r.put("audit_state_name", auditName(r.getString("audit_state")));
				r.put("audit_state_time", str(t, "audit_state_time"));
				r.put("remark", str(t, "audit_remark"));
				r.put("item_pic_middle", str(task, "item_pic_middle"));
				r.put("start_commision", str(task, "start_commision"));
				r.put("audit_pic_json", t.get("audit_pic_json") == null ? new JSONObject() : t.get("audit_pic_json"));
				rows.add(0, r);
			}
			return Routes.page(req, rows);
		});

		s.route("api/audit/audit_trade_auto", req -> {
			JSONObject t = st.one("trades", "id", req.get("id"), "task_id", req.get("task_id"), "is_audit", "1");
			if (t == null || !"-1".equals(req.get("audit_state"))) {
				return fail("撤销失败");
			}
			if (!"0".equals(str(t, "audit_state"))) {
				return fail("该申请已审核,不能撤销");
			}
			t.put("audit_state", "-1");
			t.put("audit_state_time", now());
			t.put("audit_remark", "买手撤销申请");
			state(t, "-2");
			return ok("撤销成功");
		});

		// The trial screens send their audit pictures to the same paths (TrialRoutes takes those).
		s.route("api/audit/uploadAuditScreen", req -> {
			JSONObject trial = TrialRoutes.uploadAuditScreen(st, req);
			return trial != null ? trial : auditScreens(st, req, AUDIT_PICS);
		});
		s.route("api/audit/uploadOtherAuditScreen", req -> {
			JSONObject trial = TrialRoutes.uploadOtherAuditScreen(st, req);
			return trial != null ? trial : auditScreens(st, req, OTHER_AUDIT_PICS);
		});
	}

	/** Stores an application's audit pictures (each with its _date_taken) for the seller to review. */
	static JSONObject auditScreens(Store st, TaskServer.Req req, List<String> keys) {
		JSONObject t = mine(st, req);
		if (t == null || !"1".equals(str(t, "is_audit"))) {
			return fail("申请不存在");
		}
		if (!"0".equals(str(t, "audit_state"))) {
			return fail("该申请已审核,不能修改图片");
		}
		JSONObject pics = new JSONObject(true);
		for (String k : keys) {
			if (!req.get(k).isEmpty()) {
				pics.put(k, req.get(k));
				String taken = req.get(k + "_date_taken");
				pics.put(k + "_date_taken", taken.isEmpty() ? "0" : taken);
			}
		}
		if (pics.isEmpty()) {
			return fail("请上传审核图片");
		}
		t.put("audit_pic_json", pics);
		t.put("audit_state_time", now());
		return ok("提交成功,请等待商家审核");
	}

	/** The caller's trade named by trade_id. */
	static JSONObject mine(Store st, TaskServer.Req req) {
		return st.one("trades", "id", req.get("trade_id"), "userid", req.userid());
	}

	static JSONObject task(Store st, JSONObject trade) {
		JSONObject task = st.one("tasks", "id", trade.getString("task_id"));
		return task == null ? new JSONObject() : task;
	}

	/** An audit task's trade counts as a trade once the seller passed the application. */
	static boolean passedAudit(JSONObject t) {
		return !"1".equals(str(t, "is_audit")) || "1".equals(str(t, "audit_state"));
	}

	/** The trade list's type: 0 / -1 in progress, 1 to operate, 2 waiting refund, 3 waiting commission, 4 cancelled, 5 done, 6 all. */
	static boolean inList(String type, String state) {
		switch (type) {
			case "1":
				return "0".equals(state) || "5".equals(state);
			case "2":
				return "2".equals(state);
			case "3":
				return "4".equals(state);
			case "4":
				return "-2".equals(state);
			case "5":
				return "1".equals(state);
			case "6":
				return true;
			default:
				return !"1".equals(state) && !"-2".equals(state);
		}
	}

	/** A list row: the trade with the task's fields the list shows. */
	static JSONObject row(Store st, JSONObject t) {
		JSONObject task = task(st, t);
		JSONObject r = tradeView(t);
		for (String k : new String[] {"item_pic_middle", "start_commision", "all_price", "device_type", "is_rate_back",
				"back_type", "sociaty_id"}) {
			r.put(k, str(task, k));
		}
		r.put("task_activity_type", str(task, "activity_type").isEmpty() ? "0" : task.getString("activity_type"));
		int p = Routes.parse(t.getString("platform"), 0);
		r.put("platform_name", p >= 0 && p < PLATFORM_NAMES.length ? PLATFORM_NAMES[p] : "");
		r.put("logistics_pic", str(screens(t), "logistics_pic"));
		return r;
	}

	static JSONObject tradeView(JSONObject t) {
		JSONObject v = new JSONObject(true);
		v.putAll(t);
		v.put("task_screenshot", screens(t));
		v.put("is_complain", str(t, "is_complain").isEmpty() ? "0" : t.getString("is_complain"));
		v.put("complain_name", str(t, "complain_name").isEmpty() ? "投诉" : t.getString("complain_name"));
		v.put("is_rate_pic", str(t, "is_rate_pic").isEmpty() ? "0" : t.getString("is_rate_pic"));
		return v;
	}

	static JSONObject screens(JSONObject t) {
		JSONObject shots = t.getJSONObject("task_screenshot");
		if (shots == null) {
			shots = new JSONObject(true);
			t.put("task_screenshot", shots);
		}
		return shots;
	}

	static void state(JSONObject t, String state) {
		t.put("task_state", state);
		t.put("task_state_time", now());
	}

	static String auditName(String state) {
		return "1".equals(state) ? "审核通过" : "-1".equals(state) ? "审核拒绝" : "待审核";
	}

	static String str(JSONObject o, String key) {
		Object v = o.get(key);
		return v == null ? "" : v.toString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
