package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server stand-in's records, held in memory: named tables of JSON objects, seeded from data.json
 * with what a seller or an operator would have made (no users, no trades). Tests read and change them
 * as an operator would.
 */
public class Store {

	public final JSONObject config;
	private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
	private final Map<String, Integer> ids = new LinkedHashMap<>();

	Store(JSONObject seed) {
		config = seed.getJSONObject("config");
		JSONObject t = seed.getJSONObject("tables");
		for (String name : t.keySet()) {
			JSONArray rows = t.getJSONArray(name);
			List<JSONObject> list = table(name);
			for (int i = 0; i < rows.size(); i++) {
				add(name, rows.getJSONObject(i));
			}
		}
	}

	static Store load() throws Exception {
		try (InputStream in = Store.class.getResourceAsStream("/data.json");
				Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			String seed = s.next();
			Store st = new Store(JSON.parseObject(seed));
			// The files the seeded records name on the file host, as their seller or operator uploaded them
			// (stubs/server/files/<bucket>/<key>).
			Matcher m = Pattern.compile("http://files-(\\w+)\\.[^/\"]+/([^\"?]+)").matcher(seed);
			while (m.find()) {
				if (st.one("qn_files", "bucket", m.group(1), "key", m.group(2)) == null) {
					JSONObject f = new JSONObject(true);
					f.put("bucket", m.group(1));
					f.put("key", m.group(2));
					f.put("data", read("/files/" + m.group(1) + "/" + m.group(2)));
					f.put("mimeType", QiniuRoutes.mime((byte[]) f.get("data")));
					st.add("qn_files", f);
				}
			}
			return st;
		}
	}

	static byte[] read(String resource) throws Exception {
		try (InputStream in = Store.class.getResourceAsStream(resource)) {
			if (in == null) {
				throw new IllegalStateException("no seeded file " + resource);
			}
			return TaskServer.readAll(in);
		}
	}

	public List<JSONObject> table(String name) {
		List<JSONObject> list = tables.get(name);
		if (list == null) {
			list = new ArrayList<>();
			tables.put(name, list);
		}
		return list;
	}

	/** Adds a row, giving it the next id of its table when it has none. */
	public synchronized JSONObject add(String table, JSONObject row) {
		int next = ids.containsKey(table) ? ids.get(table) : 0;
		if (row.get("id") == null) {
			next++;
			row.put("id", String.valueOf(next));
		} else {
			next = Math.max(next, Integer.parseInt(row.getString("id")));
		}
		ids.put(table, next);
		table(table).add(row);
		return row;
	}

	/** The rows whose fields equal the given key/value pairs (values compared as text). */
	public synchronized List<JSONObject> where(String table, Object... keyValues) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject row : table(table)) {
			boolean all = true;
			for (int i = 0; i < keyValues.length; i += 2) {
				Object v = row.get((String) keyValues[i]);
				if (v == null || !v.toString().equals(String.valueOf(keyValues[i + 1]))) {
					all = false;
					break;
				}
			}
			if (all) {
				out.add(row);
			}
		}
		return out;
	}

	public JSONObject one(String table, Object... keyValues) {
		List<JSONObject> rows = where(table, keyValues);
		return rows.isEmpty() ? null : rows.get(0);
	}
}
