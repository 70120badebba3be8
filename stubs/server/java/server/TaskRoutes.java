package server;

import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * The task hall: counts, task lists, task details, taking a task on a buyer account and the
 * auto-accept settings.
 *
 * Tasks ("tasks", from data.json) carry kind "shopping" | "browse" | "other_browse" | "live",
 * platform ("0" Taobao, 1..5 other platforms), device_type, activity_type ("1" special), is_audit,
 * is_zhuanshu (exclusive), is_zhuanqu (new-buyer area), is_ztc / is_huabei / is_plus / pay_mode
 * (order types), nums (stock) and the keys the list adapters, TaskInfo and the detail screens read.
 *
 * Taking a task adds a row to "trades":
 *   id, trade_id_name (shown order no.), task_id, userid, account (the buyer account's account; the
 *   login name for other-browse trades, as the app sends it), band_id, band_name, platform,
 *   platform_name, kind (the task's), task_type ("1" browse and other-browse, else "0"),
 *   task_activity_type, device_type, live_task_type (live), is_audit, audit_state ("0" pending for
 *   an audit application made by api/audit/accept_trade, "" otherwise), audit_state_name,
 *   audit_state_time, audit_pic_json {}, sociaty_id, seller_nick, item_pic_middle, start_commision,
 *   all_price, is_rate_back, back_type, is_ztc, task_demand, down_time ("yyyy-MM-dd HH:mm:ss", the
 *   time it was taken), task_state "0", task_state_name, task_state_time, remark "", time_out "",
 *   is_rate_pic "0", logistics_pic "", tb_trade_id "", real_pay_money "", task_screenshot {},
 *   is_complain "0", complain_name "".
 * A task's stock counts its trades that are not cancelled (task_state "-2"). Buyer accounts
 * ("bands") carry use_count, the orders left today (config band_day_orders when unset); each taken
 * task lowers it by one.
 */
class TaskRoutes {

	static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static final String[] PLATFORM_NAMES = {"淘宝", "京东", "蘑菇街", "拼多多", "微店", "1688"};

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/buyer/getHomeTaskCount", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			JSONObject m = new JSONObject(true);
			m.put("mac", u.getString("imei"));
			m.put("is_display", st.config.getString("task_is_display"));
			m.put("is_display_zq", st.config.getString("task_is_display_zq"));
			m.put("sj_activity_count", count(st, "shopping", "0", "0", "1", "0"));
			m.put("dn_activity_count", count(st, "shopping", "0", "1", "1", "0"));
			m.put("sj_other_count", count(st, "shopping", "1", "0", "0", "0"));
			m.put("dn_other_count", count(st, "shopping", "1", "1", "0", "0"));
			m.put("sj_zhuanshu_count", count(st, "shopping", null, "0", null, "1"));
			m.put("dn_zhuanshu_count", count(st, "shopping", null, "1", null, "1"));
			m.put("sj_live_count", count(st, "live", null, null, null, null));
			m.put("sj_other_browse_count", count(st, "other_browse", "1", "0", null, null));
			m.put("dn_other_browse_count", count(st, "other_browse", "1", "1", null, null));
			return ok("", "resMap", m);
		});

		s.route("api/task/getApiBandingList", req -> {
			JSONObject o = ok("");
			JSONObject c = new JSONObject(true);
			c.put("all_count", count(st, "shopping", "0", null, "0", "0"));
			int ztc = 0;
			int huabei = 0;
			for (JSONObject t : open(st)) {
				if (matches(t, "shopping", "0", null, "0", "0")) {
					ztc += "1".equals(t.getString("is_ztc")) ? 1 : 0;
					huabei += "1".equals(t.getString("is_huabei")) ? 1 : 0;
				}
			}
			c.put("ztc_count", ztc);
			c.put("huabei_count", huabei);
			o.put("countMap", c);
			o.put("apibandingList", bands(st, req.userid(), req.get("platform")));
			return o;
		});

		s.route("api/task/taskList", req -> {
			boolean browse = "1".equals(req.get("type"));
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject t : open(st)) {
				boolean fits;
				if ("1".equals(req.get("is_zhuanqu"))) {
					fits = "shopping".equals(t.getString("kind")) && "1".equals(t.getString("is_zhuanqu"));
				} else if (browse) {
					fits = matches(t, "browse", null, req.get("device_type"), null, null);
				} else {
					fits = matches(t, "shopping", req.get("platform"), req.get("device_type"), req.get("activity_type"), "0")
							&& !"1".equals(t.getString("is_zhuanqu"));
				}
				if (fits && orderType(t, req.get("s"))) {
					rows.add(t);
				}
			}
			return list(st, req, rows);
		});

		s.route("api/task/taskList_audit", req -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject t : open(st)) {
				if ("1".equals(t.getString("is_audit")) && matches(t, "shopping", req.get("platform"), null, req.get("activity_type"), "0")) {
					rows.add(t);
				}
			}
			return list(st, req, rows);
		});

		s.route("api/task/my_zhushu_list", req -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject t : open(st)) {
				if (matches(t, "shopping", null, req.get("device_type"), null, "1")) {
					rows.add(t);
				}
			}
			return list(st, req, rows);
		});

		s.route("api/liveTask/liveTaskList", req -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject t : open(st)) {
				if ("live".equals(t.getString("kind"))) {
					rows.add(t);
				}
			}
			return list(st, req, rows);
		});

		s.route("api/otherBrowse/taskOtherBrowseList", req -> {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject t : open(st)) {
				if (matches(t, "other_browse", null, req.get("device_type"), null, null)) {
					rows.add(t);
				}
			}
			return list(st, req, rows);
		});

		TaskServer.Route detail = req -> {
			JSONObject t = st.one("tasks", "id", req.get("task_id"));
			if (t == null) {
				// The operator screens are given the task's display id by some callers.
				t = st.one("tasks", "task_id_name", req.get("task_id"));
			}
			if (t == null) {
				return fail("任务不存在");
			}
			JSONObject o = ok("");
			o.put("taskInfo", t);
			o.put("bandingList", bands(st, req.userid(), t.getString("platform")));
			return o;
		};
		s.route("api/task/getTbTaskDetail", detail);
		s.route("api/liveTask/liveTaskDetail", detail);
		s.route("api/otherBrowse/other_browse_task_details", detail);

		s.route("api/trade/accept_trade", req -> accept(st, req, false));
		s.route("api/audit/accept_trade", req -> accept(st, req, true));
		s.route("api/liveTask/accept_trade", req -> accept(st, req, false));
		s.route("api/otherBrowse/accept_browse_trade", req -> accept(st, req, false));

		s.route("api/task/task_auto_home", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			boolean on = "1".equals(u.getString("is_open_auto_accept"));
			JSONObject o = ok("");
			o.put("is_open_auto_accept", on ? "1" : "0");
			o.put("is_show_auto_header", "1");
			o.put("create_time", on ? u.getString("auto_create_time") : "");
			o.put("accept_time", "");
			List<JSONObject> trades = st.where("trades", "userid", u.getString("id"));
			int done = st.where("trades", "userid", u.getString("id"), "task_state", "1").size();
			o.put("completion_rate", (trades.isEmpty() ? 0 : done * 100 / trades.size()) + "%");
			o.put("header_tips", st.config.getString("auto_header_tips"));
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject b : st.where("bands", "userid", u.getString("id"), "platform", "0")) {
				JSONObject v = new JSONObject(true);
				v.put("name", b.getString("name"));
				v.put("auto_set_state", "1".equals(b.getString("auto_set_state")) ? "1" : "0");
				v.put("auto_account_tip", "1".equals(b.getString("state")) ? "" : "买号未通过审核，不能自动接单");
				list.add(v);
			}
			JSONObject data = new JSONObject(true);
			data.put("mac", u.getString("imei"));
			data.put("bandingList", list);
			o.put("data", data);
			return o;
		});

		s.route("api/task/task_auto_set", req -> {
			List<JSONObject> own = st.where("bands", "userid", req.userid(), "platform", "0");
			JSONObject band = null;
			for (JSONObject b : own) {
				if (b.getString("name").equals(req.get("band_name"))) {
					band = b;
				}
			}
			if (band == null) {
				return fail("买号不存在");
			}
			if (!req.params.containsKey("state")) {
				for (String k : AUTO_RULE) {
					band.put(k, req.get(k));
				}
				return ok("保存成功");
			}
			if ("1".equals(req.get("state"))) {
				if (!"1".equals(band.getString("state"))) {
					return fail("该买号未通过审核，不能自动接单");
				}
				for (JSONObject b : own) {
					b.put("auto_set_state", "0");
				}
			}
			band.put("auto_set_state", "1".equals(req.get("state")) ? "1" : "0");
			return ok("设置成功");
		});

		s.route("api/task/bandname_auto_toset", req -> {
			JSONObject band = null;
			for (JSONObject b : st.where("bands", "userid", req.userid(), "platform", "0")) {
				if (b.getString("name").equals(req.get("band_name"))) {
					band = b;
				}
			}
			if (band == null) {
				return fail("买号不存在");
			}
			JSONObject data = new JSONObject(true);
			for (String k : AUTO_RULE) {
				data.put(k, band.get(k) == null ? AUTO_RULE_ALL.get(k) : band.getString(k));
			}
			return ok("", "data", data);
		});

		s.route("api/task/task_auto_accept", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			if (st.one("bands", "userid", u.getString("id"), "platform", "0", "state", "1", "auto_set_state", "1") == null) {
				return fail("请先打开一个接单买号");
			}
			u.put("is_open_auto_accept", "1");
			u.put("auto_create_time", now());
			return ok("已开始自动接单");
		});

		s.route("api/task/cancel_task_auto_accept", req -> {
			JSONObject u = st.one("users", "id", req.userid());
			if (u == null) {
				return fail("用户不存在");
			}
			u.put("is_open_auto_accept", "0");
			return ok("已停止自动接单");
		});
	}

	/** The rule TaskAutoRuleOrderActivity saves on a buyer account, "2" (all) where none is set yet. */
	static final String[] AUTO_RULE = {"device_type", "task_type", "is_rate_back", "back_type", "device_num"};
	static final Map<String, String> AUTO_RULE_ALL = new LinkedHashMap<>();

	static {
		AUTO_RULE_ALL.put("device_type", "0");
		AUTO_RULE_ALL.put("task_type", "2");
		AUTO_RULE_ALL.put("is_rate_back", "2");
		AUTO_RULE_ALL.put("back_type", "2");
		AUTO_RULE_ALL.put("device_num", "2");
	}

	/** Takes a task on one of the user's buyer accounts: checks the account, the task and the stock, then adds the trade. */
	static JSONObject accept(Store st, TaskServer.Req req, boolean audit) {
		JSONObject u = st.one("users", "id", req.userid());
		JSONObject t = st.one("tasks", "id", req.get("task_id"));
		if (u == null || t == null) {
			return fail("任务不存在");
		}
		if ("1".equals(t.getString("is_audit")) != audit) {
			return fail(audit ? "该任务无需审核，请直接接单" : "该任务需先申请审核");
		}
		JSONObject band = null;
		for (JSONObject b : st.where("bands", "userid", u.getString("id"), "platform", t.getString("platform"))) {
			if (b.getString("name").equals(req.get("band_name"))) {
				band = b;
			}
		}
		if (band == null) {
			return fail("买号不存在");
		}
		if (!"1".equals(band.getString("state"))) {
			return fail("买号" + band.getString("name") + "未通过审核，不能接单");
		}
		int left = useCount(st, band);
		if (left <= 0) {
			return fail("买号" + band.getString("name") + "今日接单数已用完");
		}
		String ret = retTime(st, u.getString("id"), t);
		if (!ret.isEmpty()) {
			return fail("您近期已接过该店铺的任务，" + ret);
		}
		if (remaining(st, t) <= 0) {
			return fail("任务已被领完");
		}
		band.put("use_count", String.valueOf(left - 1));

		String time = now();
		JSONObject r = new JSONObject(true);
		r.put("task_id", t.getString("id"));
		r.put("userid", u.getString("id"));
		r.put("account", req.get("account"));
		r.put("band_id", band.getString("id"));
		r.put("band_name", band.getString("name"));
		r.put("platform", t.getString("platform"));
		r.put("platform_name", t.getString("platform_name"));
		r.put("kind", t.getString("kind"));
		r.put("task_type", t.getString("kind").endsWith("browse") ? "1" : "0");
		r.put("task_activity_type", t.getString("activity_type"));
		r.put("device_type", t.getString("device_type"));
		r.put("live_task_type", t.getString("live_task_type"));
		r.put("is_audit", audit ? "1" : "0");
		r.put("audit_state", audit ? "0" : "");
		r.put("audit_state_name", audit ? "待审核" : "");
		r.put("audit_state_time", audit ? time : "");
		r.put("audit_pic_json", new JSONObject());
		for (String k : new String[] {"sociaty_id", "seller_nick", "item_pic_middle", "start_commision", "all_price",
				"is_rate_back", "back_type", "is_ztc", "task_demand"}) {
			r.put(k, t.getString(k));
		}
		r.put("down_time", time);
		r.put("task_state", "0");
		r.put("task_state_name", "待操作");
		r.put("task_state_time", time);
		for (String k : new String[] {"remark", "time_out", "logistics_pic", "tb_trade_id", "real_pay_money", "complain_name"}) {
			r.put(k, "");
		}
		r.put("is_rate_pic", "0");
		r.put("task_screenshot", new JSONObject());
		r.put("is_complain", "0");
		st.add("trades", r);
		r.put("trade_id_name", "DD" + time.substring(0, 10).replace("-", "") + String.format("%05d", Integer.parseInt(r.getString("id"))));

		JSONObject o = ok(audit ? "申请已提交，请上传审核截图" : "接单成功，请在规定时间内完成任务");
		o.put("trade_id", r.getString("id"));
		o.put("down_time", time);
		return o;
	}

	/** One page of task rows, each with the user's retTime and, outside a same-shop list, its shop's group_count. */
	static JSONObject list(Store st, TaskServer.Req req, List<JSONObject> tasks) throws Exception {
		boolean group = "1".equals(req.get("is_group"));
		// The same-shop list sends seller_nick URL-encoded once more by the app.
		String nick = URLDecoder.decode(req.get("seller_nick"), "UTF-8");
		Map<String, JSONObject> rows = new LinkedHashMap<>();
		for (JSONObject t : tasks) {
			String shop = t.getString("ori_seller_nick");
			if (shop == null || shop.isEmpty()) {
				shop = "#" + t.getString("id");
			}
			if (group) {
				if (shop.equals(nick)) {
					rows.put(t.getString("id"), row(st, req, t, 1));
				}
			} else if (rows.containsKey(shop)) {
				JSONObject first = rows.get(shop);
				first.put("group_count", first.getIntValue("group_count") + 1);
			} else {
				rows.put(shop, row(st, req, t, 1));
			}
		}
		return Routes.page(req, new ArrayList<>(rows.values()));
	}

	static JSONObject row(Store st, TaskServer.Req req, JSONObject t, int groupCount) {
		JSONObject v = new JSONObject(true);
		v.putAll(t);
		v.put("retTime", retTime(st, req.userid(), t));
		v.put("group_count", groupCount);
		return v;
	}

	/**
	 * When the user may take a task of this shop again: a shop's tasks are taken once per
	 * config task_retake_days by one user. "" when it may be taken now.
	 */
	static String retTime(Store st, String userid, JSONObject t) {
		String last = "";
		for (JSONObject r : st.where("trades", "userid", userid, "seller_nick", t.getString("seller_nick"))) {
			if (!"-2".equals(r.getString("task_state")) && r.getString("down_time").compareTo(last) > 0) {
				last = r.getString("down_time");
			}
		}
		if (last.isEmpty()) {
			return "";
		}
		try {
			long again = TIME.parse(last).getTime() + st.config.getIntValue("task_retake_days") * 24L * 3600 * 1000;
			if (again <= System.currentTimeMillis()) {
				return "";
			}
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(again)) + "后可接";
		} catch (Exception e) {
			return "";
		}
	}

	/** The user's buyer accounts on a platform, as the detail screens read them. */
	static List<JSONObject> bands(Store st, String userid, String platform) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject b : st.where("bands", "userid", userid, "platform", platform)) {
			JSONObject v = new JSONObject(true);
			v.putAll(b);
			v.put("use_count", useCount(st, b));
			int p = Routes.parse(b.getString("platform"), 0);
			v.put("platform_name", p < PLATFORM_NAMES.length ? PLATFORM_NAMES[p] : "");
			out.add(v);
		}
		return out;
	}

	static int useCount(Store st, JSONObject band) {
		return Routes.parse(band.getString("use_count"), st.config.getIntValue("band_day_orders"));
	}

	static int remaining(Store st, JSONObject t) {
		int taken = 0;
		for (JSONObject r : st.where("trades", "task_id", t.getString("id"))) {
			taken += "-2".equals(r.getString("task_state")) ? 0 : 1;
		}
		return Routes.parse(t.getString("nums"), 0) - taken;
	}

	/** The published tasks with stock left. */
	static List<JSONObject> open(Store st) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject t : st.table("tasks")) {
			if (remaining(st, t) > 0) {
				out.add(t);
			}
		}
		return out;
	}

	/**
	 * Whether a task is of the kind and fits the filters the screens send (null or "" = any):
	 * platform "0" Taobao, any other value another platform; exclusive "1" only exclusive tasks, "0" none.
	 */
	static boolean matches(JSONObject t, String kind, String platform, String device, String activity, String exclusive) {
		if (!kind.equals(t.getString("kind"))) {
			return false;
		}
		if (platform != null && !platform.isEmpty() && !"null".equals(platform)
				&& "0".equals(platform) != "0".equals(t.getString("platform"))) {
			return false;
		}
		if (device != null && !device.isEmpty() && !device.equals(t.getString("device_type"))) {
			return false;
		}
		if (activity != null && !activity.isEmpty() && !activity.equals(t.getString("activity_type"))) {
			return false;
		}
		return exclusive == null || exclusive.equals("1".equals(t.getString("is_zhuanshu")) ? "1" : "0");
	}

	static int count(Store st, String kind, String platform, String device, String activity, String exclusive) {
		int n = 0;
		for (JSONObject t : open(st)) {
			n += matches(t, kind, platform, device, activity, exclusive) && !"1".equals(t.getString("is_zhuanqu")) ? 1 : 0;
		}
		return n;
	}

	/** The order type "s": 0 all, 1 Huabei, 2 through-train (直通车), 6 Plus members, 7 a set payment mode. */
	static boolean orderType(JSONObject t, String s) {
		switch (Routes.parse(s, 0)) {
			case 1:
				return "1".equals(t.getString("is_huabei"));
			case 2:
				return "1".equals(t.getString("is_ztc"));
			case 6:
				return "1".equals(t.getString("is_plus"));
			case 7:
				return "1".equals(t.getString("pay_mode"));
			default:
				return true;
		}
	}

	static String now() {
		return TIME.format(new Date());
	}
}
