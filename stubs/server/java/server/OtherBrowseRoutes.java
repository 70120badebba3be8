package server;

import com.alibaba.fastjson.JSONObject;

import static server.ComplainRoutes.text;
import static server.Routes.fail;
import static server.Routes.ok;

/** Browse trades on other platforms (api/otherBrowse/*): browse trades (`task_type` "1") whose platform is not "0". */
public class OtherBrowseRoutes {

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/otherBrowse/list", req -> Routes.page(req,
				BrowseTradeRoutes.rows(st, req.userid(), req.get("type"), OtherBrowseRoutes::isOtherBrowse)));

		s.route("api/otherBrowse/other_browse_task_details", req -> {
			JSONObject task = st.one("tasks", "id", req.get("task_id"));
			if (task == null) {
				return fail("任务不存在");
			}
			JSONObject o = ok("", "taskInfo", task);
			o.put("bandingList", BrowseTradeRoutes.bandingList(st, req.userid(), text(task, "platform", "1")));
			return o;
		});

		s.route("api/otherBrowse/getOtherBrowseTrade", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.detail(st, req));

		s.route("api/otherBrowse/updateScreen", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.updateScreen(st, req));

		s.route("api/otherBrowse/calcenOtherBrowseTrade", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.cancel(st, req));

		s.route("api/otherBrowse/uploadScreen", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.uploadBrowseScreen(st, req));
	}

	static boolean isOtherBrowse(JSONObject trade) {
		return BrowseTradeRoutes.isBrowse(trade) && !"0".equals(trade.getString("platform"));
	}

	static JSONObject mine(Store st, TaskServer.Req req) {
		JSONObject trade = BrowseTradeRoutes.mine(st, req);
		return isOtherBrowse(trade) ? trade : null;
	}
}
