package server;

import com.alibaba.fastjson.JSONObject;

import static server.Routes.fail;

/** Browse trades on other platforms (api/otherBrowse/*, kind "other_browse"). */
public class OtherBrowseRoutes {

	static void register(final TaskServer s) {
		final Store st = s.store;

		s.route("api/otherBrowse/list", req -> Routes.page(req,
				BrowseTradeRoutes.rows(st, req.userid(), req.get("type"), OtherBrowseRoutes::isOtherBrowse)));

		s.route("api/otherBrowse/getOtherBrowseTrade", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.detail(st, req));

		s.route("api/otherBrowse/updateScreen", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.updateScreen(st, req));

		s.route("api/otherBrowse/calcenOtherBrowseTrade", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.cancel(st, req));

		s.route("api/otherBrowse/uploadScreen", req -> mine(st, req) == null ? fail("订单不存在") : BrowseTradeRoutes.uploadBrowseScreen(st, req));
	}

	static boolean isOtherBrowse(JSONObject trade) {
		return BrowseTradeRoutes.isKind(trade, "other_browse");
	}

	static JSONObject mine(Store st, TaskServer.Req req) {
		JSONObject trade = BrowseTradeRoutes.mine(st, req);
		return isOtherBrowse(trade) ? trade : null;
	}
}
