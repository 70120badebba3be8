package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * Taobao browse trades (kind "browse", see TaskRoutes) on the shared api/trade/* paths: the list, the
 * detail, replacing a screenshot, submitting the screenshots and cancelling. Each path serves a browse
 * trade and hands any other request on to the route registered for it before. Also the trade helpers
 * the live and other-platform browse routes share.
 */
public class BrowseTradeRoutes {

	/** The screenshot keys a trade stores (task_screenshot). */
	static final List<String> SCREEN_KEYS = Arrays.asList("search_result", "search_goods1", "search_goods2",
			"shop_goods1", "shop_goods2", "main_goods_header", "main_goods_footer", "main_goods_rate", "chat_pic",
			"pay_pic", "pay_time_pic", "ask_everybody_pic", "coupon_pic", "rate_pic", "logistics_pic",
			"collect_item_pic", "collect_shop_pic", "add_shopping_pic", "kaituan_pic", "rate_like_pic", "live_pic_1",
			"live_pic_2");

	/** The task's keys a trade row of the lists shows. */
	static final String[] LIST_TASK_KEYS = {"item_pic_middle", "start_commision", "all_price", "device_type",
			"is_rate_back", "back_type", "task_demand", "live_task_type"};

	/** The seller's rating instructions, sent as rateMap. */
	static final String[] RATE_KEYS = {"lx_qq", "rate_type", "rate_type_name", "rate_keyword", "rate_remark",
			"seller_rate_content", "seller_rate_copy", "seller_rate_pic", "seller_word_count"};

	static void register(final TaskServer s) {
		final Store st = s.store;

		chain(s, "api/trade/list", req -> "1".equals(req.get("task_type")),
				req -> Routes.page(req, rows(st, req.userid(), req.get("type"), t -> isKind(t, "browse"))));

		chain(s, "api/trade/getUnTrade", req -> isKind(st.one("trades", "id", req.get("trade_id")), "browse"), req -> detail(st, req));

		chain(s, "api/trade/updateScreen", req -> isKind(st.one("trades", "id", req.get("trade_id")), "browse"),
				req -> updateScreen(st, req));

		chain(s, "api/trade/uploadScreen", req -> isKind(st.one("trades", "id", req.get("trade_id")), "browse"),
				req -> uploadBrowseScreen(st, req));

		chain(s, "api/trade/calcenTrade", req -> isKind(st.one("trades", "id", req.get("trade_id")), "browse"), req -> cancel(st, req));
	}

	/** Serves the path for the requests `mine` accepts and hands the others to the route registered before. */
	static void chain(TaskServer s, String path, Predicate<TaskServer.Req> mine, TaskServer.Route route) {
		final TaskServer.Route before = s.route(path);
		s.route(path, req -> {
			if (mine.test(req)) {
				return route.handle(req);
			}
			return before != null ? before.handle(req) : fail("订单不存在");
		});
	}

	static boolean isKind(JSONObject trade, String kind) {
		return trade != null && kind.equals(trade.getString("kind"));
	}

	/** The trade states a list `type` shows: the app's tabs (0 all in progress, 1 to operate, ...). Null: all. */
	static List<String> states(String type) {
		switch (type) {
		case "1":
			return Arrays.asList("0", "5");
		case "2":
			return Arrays.asList("2");
		case "3":
			return Arrays.asList("4");
		case "4":
			return Arrays.asList("-2");
		case "5":
			return Arrays.asList("1");
		case "6":
			return null;
		default:
			return Arrays.asList("0", "5", "2", "4");
		}
	}

	/** The buyer's trades of one kind in the states of the list type, newest first, as list rows. */
	static List<JSONObject> rows(Store st, String userid, String type, Predicate<JSONObject> kind) {
		List<String> states = states(type);
		List<JSONObject> out = new ArrayList<>();
		List<JSONObject> trades = st.where("trades", "userid", userid);
		for (int i = trades.size() - 1; i >= 0; i--) {
			JSONObject t = trades.get(i);
			if (kind.test(t) && (states == null || states.contains(t.getString("task_state")))) {
				out.add(row(st, t));
			}
		}
		return out;
	}

	static JSONObject row(Store st, JSONObject trade) {
		JSONObject task = task(st, trade);
		JSONObject o = new JSONObject(true);
		if (task != null) {
			for (String k : LIST_TASK_KEYS) {
				if (task.get(k) != null) {
					o.put(k, task.get(k));
				}
			}
		}
		o.putAll(trade);
		o.remove("task_screenshot");
		o.put("platform_name", ComplainRoutes.platformName(trade));
		return o;
	}

	static JSONObject task(Store st, JSONObject trade) {
		return st.one("tasks", "id", trade.getString("task_id"));
	}

	/** The buyer's own trade named by the request. */
	static JSONObject mine(Store st, TaskServer.Req req) {
		return st.one("trades", "id", req.get("trade_id"), "userid", req.userid());
	}

	/** The detail reply: taskMap (the task and the trade's times), tradeMap, rateMap. */
	static JSONObject detail(Store st, TaskServer.Req req) {
		JSONObject trade = mine(st, req);
		if (trade == null) {
			return fail("订单不存在");
		}
		JSONObject task = task(st, trade);
		JSONObject taskMap = new JSONObject(true);
		JSONObject rateMap = new JSONObject(true);
		if (task != null) {
			taskMap.putAll(task);
			for (String k : RATE_KEYS) {
				if (task.get(k) != null) {
					rateMap.put(k, task.get(k));
				}
			}
		}
		taskMap.putAll(st.config.getJSONObject("trade_cancel"));
		for (String k : new String[] {"first_screen_time", "rate_pic_time", "task_state_time"}) {
			taskMap.put(k, ComplainRoutes.text(trade, k, ""));
		}
		taskMap.put("is_goto_pay", "5".equals(trade.getString("task_state")) ? "1" : "0");
		JSONObject o = ok("");
		o.put("taskMap", taskMap);
		o.put("tradeMap", tradeView(trade));
		o.put("rateMap", rateMap);
		return o;
	}

	/** The trade as the detail screens read it: its screenshots with their thumbnails. */
	static JSONObject tradeView(JSONObject trade) {
		JSONObject v = new JSONObject(true);
		v.put("is_complain", "0");
		v.put("complain_name", "投诉");
		v.put("is_rate_pic", "0");
		v.putAll(trade);
		JSONObject shots = new JSONObject(true);
		JSONObject stored = screenshots(trade);
		for (String k : stored.keySet()) {
			String url = stored.getString(k);
			shots.put(k, url);
			shots.put(k + "_middle", url + "?imageMogr2/thumbnail/200x200!");
		}
		v.put("task_screenshot", shots);
		return v;
	}

	static JSONObject screenshots(JSONObject trade) {
		JSONObject shots = trade.getJSONObject("task_screenshot");
		if (shots == null) {
			shots = new JSONObject(true);
			trade.put("task_screenshot", shots);
		}
		return shots;
	}

	/** Replaces one screenshot of a trade that is still open. */
	static JSONObject updateScreen(Store st, TaskServer.Req req) {
		JSONObject trade = mine(st, req);
		if (trade == null) {
			return fail("订单不存在");
		}
		String state = trade.getString("task_state");
		if ("1".equals(state) || "-2".equals(state)) {
			return fail("订单已完成或已撤销，不能修改截图");
		}
		String name = req.get("name");
		if (!SCREEN_KEYS.contains(name) || req.get("pic_url").isEmpty()) {
			return fail("截图参数错误");
		}
		screenshots(trade).put(name, req.get("pic_url"));
		trade.put("last_update", now());
		return ok("更新成功");
	}

	/**
	 * Checks the trade can take the screenshots: the buyer's, still to operate ("2" tells the app it
	 * was cancelled). Null when it can.
	 */
	static JSONObject refuseUpload(JSONObject trade) {
		if (trade == null) {
			return fail("订单不存在");
		}
		if ("-2".equals(trade.getString("task_state"))) {
			return Routes.reply("2", "该订单已撤销");
		}
		if (!"0".equals(trade.getString("task_state"))) {
			return fail("该订单已提交，请勿重复提交");
		}
		return null;
	}

	/** Stores the pictures the request carries among the screenshot keys. */
	static void storePictures(JSONObject trade, TaskServer.Req req) {
		for (String k : SCREEN_KEYS) {
			if (!req.get(k).isEmpty() && !"null".equals(req.get(k))) {
				screenshots(trade).put(k, req.get(k));
			}
		}
	}

	/** A browse task's screenshots: the search result and the main item's header and footer at least. */
	static JSONObject uploadBrowseScreen(Store st, TaskServer.Req req) {
		JSONObject trade = mine(st, req);
		JSONObject refused = refuseUpload(trade);
		if (refused != null) {
			return refused;
		}
		for (String k : new String[] {"search_result", "main_goods_header", "main_goods_footer"}) {
			if (req.get(k).isEmpty()) {
				return fail("请上传完整的浏览截图");
			}
		}
		storePictures(trade, req);
		trade.put("task_state", "4");
		trade.put("first_screen_time", now());
		trade.put("last_update", now());
		return ok("提交成功，等待商家确认");
	}

	/** Cancels a trade still to operate, with the buyer's reason. */
	static JSONObject cancel(Store st, TaskServer.Req req) {
		JSONObject trade = mine(st, req);
		if (trade == null) {
			return fail("订单不存在");
		}
		if (!"0".equals(trade.getString("task_state"))) {
			return fail("当前状态不能撤销任务");
		}
		trade.put("task_state", "-2");
		trade.put("remark", req.get("remark"));
		trade.put("task_state_time", now());
		return ok("撤销成功");
	}


	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
