/*
 * Turns a JSON object string into a map of its top-level keys to their values as text.
 */
package com.zalvedex.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class JsonUtil {

	/**
	 * 把JSON对象字符串转为键值表，值取字符串形式；不是JSON对象时返回null
	 */
	public static HashMap<String, String> jsonString2HashMap(String json) {
		// Null or empty input gives null without parsing.
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			HashMap<String, String> map = new HashMap<String, String>();
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// JSON null stays a Java null; nested objects and arrays become their JSON text,
				// e.g. {"a":1,"b":null} gives a="1" and b=null.
				map.put(key, object.isNull(key) ? null : object.get(key).toString());
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
