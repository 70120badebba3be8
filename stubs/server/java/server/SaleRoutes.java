package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * Super-sale paths (api/tasksale/*): item categories, the sale mall, a sale task's detail, taking it
 * on a buyer account, the buyer's sale trades, a trade's detail, its screenshots and order number,
 * cancelling it, and the picture replacement of api/trade/updateScreen for platform 6.
 * Sale tasks ("sale_tasks") are seeded as a seller published them; taking one adds a "sale_trades" row.
 * A trade's task_state: 0 awaiting the seller's audit, 1 to be done, 2 awaiting the logistics and
 * rating pictures, 3 awaiting the seller's cashback confirmation, 4 finished, -2 cancelled,
 * -3 refused by the seller. The seller's steps (audit, confirmation) are done by tests in the store.
 */
public class SaleRoutes {

	static final String[] ORDER_WAY_NAMES = {"关键词", "淘口令", "二维码", "营销活动", "商品链接"};
	static final List<String> CLOSED = Arrays.asList("-2", "-3");

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/tasksale/getOneItemCats", req ->
				ok("", "categorys", String.join(",", st.config.getJSONArray("item_categories").toJavaList(String.class))));

		s.route("api/tasksale/taskSaleList", req -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject t : st.table("sale_tasks")) {
				if (left(st, t) > 0 && matches(t, req, "category", "device_type", "is_audit", "back_type", "order_way")) {
					rows.add(t);
				}
			}
			String order = req.get("order_conditions");
			Comparator<JSONObject> by = null;
			if ("0".equals(order) || "1".equals(order)) {
				by = Comparator.comparingDouble(t -> t.getDoubleValue("all_price"));
			} else if ("3".equals(order) || "4".equals(order)) {
				by = Comparator.comparingDouble(t -> t.getDoubleValue("coupon_money"));
			}
			if (by != null) {
				rows.sort("1".equals(order) || "3".equals(order) ? by.reversed() : by);
			}
			List<JSONObject> items = new ArrayList<>();
			for (JSONObject t : rows) {
				JSONObject o = pick(t, "id", "title", "category", "item_pic_middle", "price", "all_price", "device_type");
				o.put("back_type_name", backTypeName(t));
				o.put("is_free_postage_name", "1".equals(t.getString("is_free_postage")) ? "包邮" : "不包邮");
				o.put("order_way_name", orderWayName(t));
				o.put("retTime", notStarted(t) ? t.getString("start_time").substring(5, 16) + "开抢" : "");
				items.add(o);
			}
			return Routes.page(req, items);
		});

		s.route("api/tasksale/getTaskSaleDetail", req -> {
			JSONObject t = st.one("sale_tasks", "id", req.get("task_id"));
			if (t == null) {
				return fail("任务不存在");
			}
			JSONObject o = ok("", "taskInfo", taskInfo(t));
			if ("1".equals(req.get("is_get_buyer"))) {
				List<JSONObject> bands = st.where("bands", "userid", req.userid(), "platform", "0");
				o.put("bandingList", bands.subList(0, Math.min(3, bands.size())));
			}
			return o;
		});

		s.route("api/tasksale/accept_sale_trade", req -> {
			JSONObject t = st.one("sale_tasks", "id", req.get("task_id"));
			JSONObject band = st.one("bands", "userid", req.userid(), "platform", "0", "name", req.get("band_name"));
			if (t == null || st.one("users", "id", req.userid()) == null) {
				return fail("任务不存在");
			}
			if (band == null || !"1".equals(band.getString("state"))) {
				return fail("该买号未通过审核，不能领取任务");
			}
			if (notStarted(t)) {
				return fail("任务尚未开始");
			}
			for (JSONObject old : st.where("sale_trades", "task_id", t.getString("id"), "userid", req.userid())) {
				if (!CLOSED.contains(old.getString("task_state"))) {
					return fail("您已领取过该任务");
				}
			}
			if (left(st, t) <= 0) {
				return fail("任务已被领完");
			}
			boolean audit = "1".equals(t.getString("is_audit"));
			JSONObject trade = new JSONObject(true);
			trade.put("task_id", t.getString("id"));
			trade.put("userid", req.userid());
			trade.put("account", band.getString("account"));
			trade.put("band_name", band.getString("name"));
			trade.put("down_time", now());
			trade.put("task_state", audit ? "0" : "1");
			trade.put("task_state_time", now());
			trade.put("audit_state_time", audit ? "" : now());
			trade.put("tb_trade_id", "");
			trade.put("remark", "");
			trade.put("is_complain", "0");
			trade.put("task_screenshot", new JSONObject(true));
			st.add("sale_trades", trade);
			trade.put("trade_id_name", "S" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + trade.getString("id"));
			JSONObject o = ok(audit ? "领取成功，请等待商家审核" : "领取成功，请尽快完成任务");
			o.put("is_audit", t.getString("is_audit"));
			o.put("trade_id", trade.getString("id"));
			o.put("down_time", trade.getString("down_time"));
			return o;
		});

		s.route("api/tasksale/my_list", req -> {
			List<JSONObject> items = new ArrayList<>();
			List<JSONObject> trades = st.where("sale_trades", "userid", req.userid());
			for (int i = trades.size() - 1; i >= 0; i--) {
				JSONObject r = trades.get(i);
				if (ofType(req.get("type"), r.getString("task_state"))) {
					JSONObject t = st.one("sale_tasks", "id", r.getString("task_id"));
					JSONObject o = pick(r, "id", "task_id", "down_time", "trade_id_name", "task_state", "band_name");
					o.putAll(pick(t, "item_pic_middle", "title", "all_price", "integrals", "device_type"));
					o.put("back_type_name", backTypeName(t));
					o.put("task_state_name", stateName(r.getString("task_state")));
					items.add(o);
				}
			}
			return Routes.page(req, items);
		});

		s.route("api/tasksale/getSaleTrade", req -> {
			JSONObject r = st.one("sale_trades", "id", req.get("trade_id"), "userid", req.userid());
			if (r == null) {
				return fail("交易不存在");
			}
			JSONObject t = st.one("sale_tasks", "id", r.getString("task_id"));
			JSONObject m = taskInfo(t);
			m.putAll(pick(r, "trade_id_name", "task_state", "band_name", "is_complain", "down_time", "audit_state_time",
					"tb_trade_id"));
			m.put("task_state_name", stateName(r.getString("task_state")));
			m.put("complain_name", r.getString("complain_name") == null ? "投诉任务" : r.getString("complain_name"));
			m.put("get_integrals", "4".equals(r.getString("task_state")) ? t.getString("integrals") : "0");
			m.put("integral_name", "4".equals(r.getString("task_state")) ? "已获得积分" : "未获得积分");
			JSONObject shots = new JSONObject(true);
			JSONObject stored = r.getJSONObject("task_screenshot");
			for (String k : stored.keySet()) {
				shots.put(k, stored.getString(k));
				shots.put(k + "_middle", stored.getString(k) + "?imageMogr2/thumbnail/90x90!");
			}
			m.put("task_screenshot", shots);
			return ok("", "tradeMap", m);
		});

		s.route("api/tasksale/uploadScreen", req -> {
			JSONObject r = st.one("sale_trades", "id", req.get("trade_id"), "userid", req.userid());
			if (r == null || !"1".equals(r.getString("task_state"))) {
				return fail("该任务当前不能提交");
			}
			JSONObject t = st.one("sale_tasks", "id", r.getString("task_id"));
			List<String> need = new ArrayList<>();
			if ("0".equals(t.getString("order_way")) || "3".equals(t.getString("order_way"))) {
				need.add("search_result");
			}
			need.addAll(Arrays.asList("main_goods_header", "main_goods_footer", "main_goods_rate"));
			if ("1".equals(t.getString("is_chats"))) {
				need.add("chat_pic");
			}
			need.add("pay_pic");
			for (String k : need) {
				if (req.get(k).isEmpty()) {
					return fail("请上传全部截图");
				}
			}
			if (req.get("tb_trade_id").trim().isEmpty()) {
				return fail("请填写淘宝订单编号");
			}
			for (String k : need) {
				r.getJSONObject("task_screenshot").put(k, req.get(k));
			}
			r.put("tb_trade_id", req.get("tb_trade_id").trim());
			r.put("task_state", "2");
			r.put("task_state_time", now());
			return ok("提交成功，请在收货后上传物流和好评截图");
		});

		s.route("api/tasksale/calcenTrade", req -> {
			JSONObject r = st.one("sale_trades", "id", req.get("trade_id"), "userid", req.userid());
			if (r == null || !("0".equals(r.getString("task_state")) || "1".equals(r.getString("task_state")))) {
				return fail("该任务当前不能撤销");
			}
			r.put("task_state", "-2");
			r.put("remark", req.get("remark"));
			r.put("task_state_time", now());
			return ok("撤销成功");
		});

		// Replacing one picture: sale trades (platform 6) here, the other trades on the route
		// registered before this one.
		final TaskServer.Route others = s.route("api/trade/updateScreen");
		s.route("api/trade/updateScreen", req -> {
			if (!"6".equals(req.get("platform"))) {
				return others != null ? others.handle(req) : fail("交易不存在");
			}
			JSONObject r = st.one("sale_trades", "id", req.get("trade_id"), "userid", req.userid());
			if (r == null || !("2".equals(r.getString("task_state")) || "3".equals(r.getString("task_state")))) {
				return fail("该任务当前不能更新截图");
			}
			if (!Arrays.asList("search_result", "chat_pic", "pay_pic", "logistics_pic", "rate_pic").contains(req.get("name"))
					|| req.get("pic_url").isEmpty()) {
				return fail("更新失败");
			}
			JSONObject shots = r.getJSONObject("task_screenshot");
			shots.put(req.get("name"), req.get("pic_url"));
			if ("2".equals(r.getString("task_state")) && shots.containsKey("logistics_pic") && shots.containsKey("rate_pic")) {
				r.put("task_state", "3");
				r.put("task_state_time", now());
			}
			return ok("更新成功");
		});
	}

	/** Places still open: the task's count less the trades that were not cancelled or refused. */
	static int left(Store st, JSONObject t) {
		int taken = 0;
		for (JSONObject r : st.where("sale_trades", "task_id", t.getString("id"))) {
			if (!CLOSED.contains(r.getString("task_state"))) {
				taken++;
			}
		}
		return t.getIntValue("nums") - taken;
	}

	static boolean notStarted(JSONObject t) {
		String start = t.getString("start_time");
		return start != null && start.compareTo(now()) > 0;
	}

	/** Whether the task has each filter's value; filters not sent (or "不限", sent as nothing) match all. */
	static boolean matches(JSONObject t, TaskServer.Req req, String... keys) {
		for (String k : keys) {
			if (!req.get(k).isEmpty() && !req.get(k).equals(t.getString(k))) {
				return false;
			}
		}
		return true;
	}

	/** The my_list tabs: 0 in progress, 1 before the upload, 2 to 4 that state, 5 cancelled or refused, 6 all. */
	static boolean ofType(String type, String state) {
		switch (type) {
			case "0":
				return Arrays.asList("0", "1", "2", "3").contains(state);
			case "1":
				return "0".equals(state) || "1".equals(state);
			case "2":
			case "3":
			case "4":
				return type.equals(state);
			case "5":
				return CLOSED.contains(state);
			default:
				return true;
		}
	}

	static JSONObject taskInfo(JSONObject t) {
		JSONObject o = new JSONObject(true);
		o.putAll(t);
		o.put("task_id", t.getString("id"));
		o.put("task_id_name", "T" + t.getString("id"));
		o.put("back_type_name", backTypeName(t));
		o.put("device_type_name", "0".equals(t.getString("device_type")) ? "手机端" : "电脑端");
		o.put("order_way_name", orderWayName(t));
		return o;
	}

	static String stateName(String state) {
		switch (state) {
			case "0":
				return "待审核";
			case "1":
				return "待操作";
			case "2":
				return "待传图";
			case "3":
				return "待确认返现";
			case "4":
				return "已完成";
			case "-2":
				return "已撤销";
			default:
				return "审核未通过";
		}
	}

	static String backTypeName(JSONObject t) {
		return "1".equals(t.getString("back_type")) ? "平台返现" : "优惠券";
	}

	static String orderWayName(JSONObject t) {
		return ORDER_WAY_NAMES[Integer.parseInt(t.getString("order_way"))];
	}

	static JSONObject pick(JSONObject from, String... keys) {
		JSONObject o = new JSONObject(true);
		for (String k : keys) {
			o.put(k, from.get(k));
		}
		return o;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
