package server;

import com.alibaba.fastjson.JSONObject;

/** Help, rule and notice pages: plain HTML pages from the data file, shown in the app's web views. */
class HelpRoutes {

	static void register(final TaskServer s) {
		final JSONObject pages = s.store.config.getJSONObject("help");
		for (final String path : pages.keySet()) {
			s.route(path, req -> {
				Object page = pages.get(path);
				if (page instanceof JSONObject) {
					// comm_help and its kin: one page per file_name, and per number s where the operator wrote one
					String name = req.get("file_name");
					Object numbered = ((JSONObject) page).get(name + "_" + req.get("s"));
					page = numbered != null ? numbered : ((JSONObject) page).get(name);
					if (page == null) {
						return "<html><body><p>没有找到页面: " + name + "</p></body></html>";
					}
				}
				return page(String.valueOf(page));
			});
		}
	}

	static String page(String body) {
		return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
	}
}
