/*
 * Parses JSON text with fastjson into plain Java collections: one object into a HashMap, or an
 * array into a list of maps or a list of strings.
 */
package com.norledor.app.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonUtil {
	public static Map<String, Object> parseStrToMap(String str) {
		// Null or blank input yields null; malformed text is not caught here, so fastjson's
		// exception reaches the caller.
		Map<String, Object> map  = (Map<String, Object>) ((str == null || str.equals("") || str.length() == 0 || str.trim().length() == 0) ? null : JSONObject.parseObject(str, new HashMap<String, Object>().getClass()));
		return map;
	}
	
	public static List<Map<String, Object>> parseStrToList(String str) {
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		Map<String, Object> map = null;
		if (str == null || str.equals("") || str.length() == 0 || str.trim().length() == 0) {
			return list;
		} 
		try {
			//将json字符串转换成JSONArray
			JSONArray jsonArray  = JSONArray.parseArray(str);
			int len = jsonArray.size();
			for (int i = 0; i < len; i++) {
				map = JSONObject.parseObject(jsonArray.getString(i), new HashMap<String, Object>().getClass());
				list.add(map);
			}
		} catch (Exception ex) {
			// Blank input gives an empty list but a parse failure gives null, so callers must
			// handle both; e.g. [{"a":1}] gives a list with one map.
			list = null;
		}
		return list;
	}

	public static List<String> parseStrToListStr(String str) {
		List<String> list = new ArrayList<String>();
		if (str == null || str.equals("") || str.length() == 0 || str.trim().length() == 0) {
			return list;
		}
		try {
			//将json字符串转换成JSONArray
			JSONArray jsonArray  = JSONArray.parseArray(str);
			int len = jsonArray.size();
			for (int i = 0; i < len; i++) {
				// getString turns non-string elements into text, e.g. [1,"a"] gives "1" and "a".
				list.add(jsonArray.getString(i));
			}
		} catch (Exception ex) {
			list = null;
		}
		return list;
	}
}
