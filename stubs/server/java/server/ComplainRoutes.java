package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.Routes.fail;
import static server.Routes.ok;

/**
 * Complaint paths (api/complain/*). A complaint belongs to one buyer (`userid`) and one trade; `send`
 * tells the buyer's side: "0" the buyer filed it, "1" the seller filed it against the buyer. Its thread
 * is in "complain_messages" (`detail_type` 0 filer, 1 the other side, 2 administrator); the types a
 * buyer may pick are the operator's "complain_types", per `source`.
 */
public class ComplainRoutes {

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/complain/getUnComplainTypeList", req -> {
			String source = "1".equals(req.get("source")) ? "1" : "0";
			List<JSONObject> types = new ArrayList<>();
			for (JSONObject t : st.where("complain_types", "source", source)) {
				JSONObject o = new JSONObject(true);
				o.put("id", t.getString("id"));
				o.put("type", t.getString("type"));
				types.add(o);
			}
			JSONObject o = ok("", "dataList", types);
			o.put("dataTips", st.config.getJSONObject("complain_tips").getString(source));
			return o;
		});

		s.route("api/complain/complain_trade", req -> {
			String table = tradeTable(req.get("platform"));
			JSONObject trade = st.one(table, "id", req.get("trade_id"), "userid", req.userid());
			if (trade == null) {
				return fail("订单不存在");
			}
			String[] type = req.get("complain_type").split("_", 2);
			JSONObject t = st.one("complain_types", "id", type[0]);
			if (t == null) {
				return fail("请选择投诉类型");
			}
			String content = req.get("complain_content").trim();
			if (content.isEmpty()) {
				return fail("请填写投诉内容");
			}
			for (JSONObject open : st.where("complaints", "trade_id", trade.getString("id"))) {
				if (table.equals(tradeTable(open.getString("platform"))) && !"1".equals(open.getString("state"))) {
					return fail("该订单已有进行中的投诉");
				}
			}
			JSONObject task = st.one(table.replace("trades", "tasks"), "id", trade.getString("task_id"));
			JSONObject c = new JSONObject(true);
			c.put("userid", req.userid());
			c.put("send", "0");
			c.put("trade_id", trade.getString("id"));
			c.put("task_id", trade.getString("task_id"));
			c.put("sociaty_id", req.get("sociaty_id"));
			c.put("platform", req.get("platform"));
			c.put("platform_name", platformName(trade));
			c.put("trade_id_name", text(trade, "trade_id_name", trade.getString("id")));
			c.put("task_id_name", task == null ? trade.getString("task_id") : text(task, "task_id_name", task.getString("id")));
			c.put("item_pic", task == null ? "" : text(task, "item_pic", ""));
			c.put("complain_type", t.getString("type"));
			c.put("content", content);
			c.put("complain_pic", req.get("complain_pic"));
			c.put("state", "0");
			c.put("settle", "待调解");
			c.put("is_win", "");
			c.put("is_kf_intervene", "0");
			c.put("is_apply_cancel_trade", "0");
			c.put("last_update_aspect", "0");
			c.put("is_send_read", "1");
			c.put("is_get_read", "0");
			c.put("create_time", now());
			st.add("complaints", c);
			trade.put("is_complain", "-1");
			trade.put("complain_name", "投诉中");
			return ok("投诉成功，请等待商家处理");
		});

		s.route("api/complain/unComplainList", req -> {
			List<JSONObject> rows = st.where("complaints", "userid", req.userid(), "send", req.get("send"));
			List<JSONObject> newest = new ArrayList<>();
			for (int i = rows.size() - 1; i >= 0; i--) {
				newest.add(rows.get(i));
			}
			return Routes.page(req, newest);
		});

		s.route("api/complain/getNoReplyCount", req -> ok("", "get_noreply_count", String.valueOf(noReplyCount(st, req.userid()))));

		s.route("api/complain/getUnComplainApi", req -> {
			JSONObject c = mine(st, req.get("id"), req.userid(), req.get("send"));
			if (c == null) {
				return fail("投诉不存在");
			}
			// Opening it marks it read on the buyer's side.
			c.put(isFiler(c) ? "is_send_read" : "is_get_read", "1");
			JSONObject data = new JSONObject(true);
			for (String k : new String[] {"is_kf_intervene", "state", "is_win", "settle", "task_id_name", "content",
					"trade_id_name", "item_pic", "complain_type", "complain_pic", "last_update_aspect", "is_apply_cancel_trade"}) {
				data.put(k, c.getString(k));
			}
			List<JSONObject> thread = new ArrayList<>();
			for (JSONObject m : st.where("complain_messages", "complain_id", c.getString("id"))) {
				JSONObject o = new JSONObject(true);
				for (String k : new String[] {"detail_type", "content", "pic", "create_time", "account"}) {
					o.put(k, m.getString(k));
				}
				thread.add(o);
			}
			JSONObject o = ok("", "data", data);
			o.put("dataList", thread);
			return o;
		});

		s.route("api/complain/addComplainMessage", req -> {
			JSONObject c = mine(st, req.get("complain_id"), req.userid(), req.get("send"));
			if (c == null) {
				return fail("投诉不存在");
			}
			if ("1".equals(c.getString("state"))) {
				return fail("投诉已结束");
			}
			String content = req.get("complain_content").trim();
			if (content.isEmpty()) {
				return fail("请填写回复内容");
			}
			addMessage(st, c, st.one("users", "id", req.userid()), content, req.get("item_pic"));
			return ok("留言成功");
		});

		s.route("api/complain/updataComplainStateApi", req -> {
			JSONObject c = st.one("complaints", "id", req.get("id"));
			if (c == null) {
				return fail("投诉不存在");
			}
			String from = c.getString("state");
			String to = req.get("state");
			if ("1".equals(from)) {
				return fail("投诉已结束");
			}
			if ("1".equals(to)) {
				// The filer ends it, or the other side's request to end it is agreed to.
				close(st, c, "2".equals(from) ? "双方协商解决" : "投诉方已结束投诉");
				return ok("投诉已结束");
			}
			if ("2".equals(to) && "0".equals(from)) {
				c.put("state", "2");
				c.put("settle", "申请结束，等待对方确认");
				return ok("已申请投诉结束，等待对方确认");
			}
			if ("3".equals(to) && "2".equals(from)) {
				c.put("state", "3");
				c.put("settle", "对方拒绝结束");
				return ok("已拒绝对方的结束申请");
			}
			return fail("当前状态不能进行此操作");
		});

		s.route("api/complain/entryIntervene", req -> {
			JSONObject c = mine(st, req.get("id"), req.userid(), req.get("send"));
			if (c == null) {
				return fail("投诉不存在");
			}
			if ("1".equals(c.getString("state"))) {
				return fail("投诉已结束");
			}
			if ("1".equals(c.getString("is_kf_intervene"))) {
				return fail("已申请平台介入");
			}
			c.put("is_kf_intervene", "1");
			return ok("已申请平台介入，请等待客服处理");
		});

		s.route("api/complain/handle_apply_cancel_trade", req -> {
			JSONObject c = st.one("complaints", "id", req.get("complain_id"), "userid", req.userid());
			if (c == null) {
				return fail("投诉不存在");
			}
			if (!"1".equals(c.getString("is_apply_cancel_trade")) || "1".equals(c.getString("state"))) {
				return fail("对方没有申请撤销订单");
			}
			JSONObject user = st.one("users", "id", req.userid());
			if ("1".equals(req.get("type"))) {
				JSONObject trade = st.one(tradeTable(c.getString("platform")), "id", c.getString("trade_id"));
				if (trade != null) {
					trade.put("task_state", "-2");
					trade.put("remark", "商家撤销订单");
					trade.put("task_state_time", now());
				}
				c.put("is_apply_cancel_trade", "2");
				addMessage(st, c, user, "同意商家撤销订单", "");
				close(st, c, "买手同意撤销订单");
				return ok("已同意撤销订单");
			}
			String content = req.get("complain_content").trim();
			if (content.isEmpty()) {
				return fail("请填写拒绝理由");
			}
			c.put("is_apply_cancel_trade", "3");
			addMessage(st, c, user, "拒绝撤销订单：" + content, "");
			return ok("已拒绝撤销订单");
		});
	}

	/** The complaint with this id, when it is the buyer's and seen from the side the app names. */
	static JSONObject mine(Store st, String id, String userid, String send) {
		return st.one("complaints", "id", id, "userid", userid, "send", send);
	}

	static boolean isFiler(JSONObject c) {
		return "0".equals(c.getString("send"));
	}

	/** Appends the buyer's message to the thread; the other side then has something unread. */
	static void addMessage(Store st, JSONObject c, JSONObject user, String content, String pic) {
		String side = isFiler(c) ? "0" : "1";
		JSONObject m = new JSONObject(true);
		m.put("complain_id", c.getString("id"));
		m.put("detail_type", side);
		m.put("content", content);
		m.put("pic", pic);
		m.put("create_time", now());
		m.put("account", user == null ? "" : user.getString("account"));
		st.add("complain_messages", m);
		c.put("last_update_aspect", side);
		c.put(isFiler(c) ? "is_get_read" : "is_send_read", "0");
	}

	static void close(Store st, JSONObject c, String settle) {
		c.put("state", "1");
		c.put("settle", settle);
		c.put("is_win", "0");
		JSONObject trade = st.one(tradeTable(c.getString("platform")), "id", c.getString("trade_id"));
		if (trade != null) {
			trade.put("is_complain", "1");
			trade.put("complain_name", "投诉已结束");
		}
	}

	/** The records of the trade a complaint is on, by the platform its screen sends: 6 a sale trade, 7, 9 and 10 a trial's. */
	static String tradeTable(String platform) {
		switch (String.valueOf(platform)) {
			case "6":
				return "sale_trades";
			case "7":
			case "9":
			case "10":
				return "trial_trades";
			default:
				return "trades";
		}
	}

	static String platformName(JSONObject trade) {
		String name = trade.getString("platform_name");
		if (name != null && !name.isEmpty()) {
			return name;
		}
		String[] names = {"淘宝", "京东", "蘑菇街", "拼多多", "天猫"};
		int p = Routes.parse(String.valueOf(trade.get("platform")), -1);
		return p >= 0 && p < names.length ? names[p] : "";
	}

	static String text(JSONObject row, String key, String dflt) {
		String v = row.getString(key);
		return v == null || v.isEmpty() ? dflt : v;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Open complaints against the buyer where the seller spoke last: the ones waiting for a reply. */
	static int noReplyCount(Store st, String userid) {
		int n = 0;
		for (JSONObject c : st.where("complaints", "userid", userid, "send", "1", "last_update_aspect", "0")) {
			if (!"1".equals(c.getString("state"))) {
				n++;
			}
		}
		return n;
	}
}
