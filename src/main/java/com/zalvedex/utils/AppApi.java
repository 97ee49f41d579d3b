package com.zalvedex.utils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/** Password requests. The get...Result requests block: call them off the main thread. */
public class AppApi {

	/** Sends a verification code to phone; the reply text, or null. */
	public static String getRequestResult(String phone) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "sendSMS");
		map.put("mobile", phone);
		return post(map);
	}

	/** Changes the password of the logged-in user; the reply text, or null. */
	public static String getChangePasswordResult(String oldPassword, String password, String uid, String token) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "change_password");
		map.put("uid", uid);
		map.put("token", token);
		map.put("old_password", oldPassword);
		map.put("password", password);
		return post(map);
	}

	/** Sets a new password with the code sent to the user's phone; the reply text, or null. */
	public static String getResetPasswordResult(String name, String code, String password, String confirmPassword) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "reset_password");
		map.put("user_name", name);
		map.put("code", code);
		map.put("password", password);
		map.put("confirm_password", confirmPassword);
		return post(map);
	}

	/**
	 * Parses a reply into a map of its top-level values as text. Takes the reply as it came, or
	 * as "json={...}", URL-encoded or not. Null when it is not JSON.
	 */
	public static HashMap<String, String> getResult(String result) {
		try {
			String text = result.trim();
			if (!text.startsWith("{") && !text.startsWith("json=")) {
				text = URLDecoder.decode(text, "UTF-8");
			}
			if (text.startsWith("json=")) {
				text = text.substring("json=".length());
			}
			if (!text.startsWith("{")) {
				text = URLDecoder.decode(text, "UTF-8");
			}
			JSONObject json = new JSONObject(text);
			HashMap<String, String> map = new HashMap<String, String>();
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, json.optString(key));
			}
			return map;
		} catch (Exception e) {
			return null;
		}
	}

	private static String post(HashMap<String, String> map) {
		JSONObject json = DataProvider.doPost(map);
		return json == null ? null : json.toString();
	}
}
