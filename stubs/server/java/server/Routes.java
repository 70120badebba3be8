package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The paths the app asks for, each computed from the stand-in's records and the request. */
class Routes {

	static void register(TaskServer s) {
		UserRoutes.register(s);
		HelpRoutes.register(s);
		ComplainRoutes.register(s);
		HomeRoutes.register(s);
		TrialRoutes.register(s);
		QiniuRoutes.register(s);
		TradeRoutes.register(s);
		SaleRoutes.register(s);
		TaskRoutes.register(s);
		WalletRoutes.register(s);
		ProfileRoutes.register(s);
		BandRoutes.register(s);
		BrowseTradeRoutes.register(s);
		LiveRoutes.register(s);
		OtherBrowseRoutes.register(s);
	}

	static JSONObject reply(String result, String msg) {
		JSONObject o = new JSONObject(true);
		o.put("result", result);
		o.put("msg", msg);
		return o;
	}

	static JSONObject ok(String msg) {
		return reply("1", msg);
	}

	static JSONObject fail(String msg) {
		return reply("0", msg);
	}

	static JSONObject ok(String msg, String key, Object value) {
		JSONObject o = ok(msg);
		o.put(key, value);
		return o;
	}

	/** One page of rows, as views.ListComm reads it: data and the count of rows in this reply. */
	static JSONObject page(TaskServer.Req req, List<JSONObject> rows) {
		int size = parse(req.get("pageSize"), 20);
		int index = Math.max(1, parse(req.get("pageIndex"), 1));
		List<JSONObject> out = new ArrayList<>();
		for (int i = (index - 1) * size; i < rows.size() && out.size() < size; i++) {
			out.add(rows.get(i));
		}
		JSONObject o = ok("");
		o.put("data", out);
		o.put("pageSize", out.size());
		return o;
	}

	static int parse(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}
}
