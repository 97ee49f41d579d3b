/*
 * Wraps the user-account calls of the remote API: registering, sending an SMS code, logging in and
 * fetching a user's detail. Each method fills a parameter map whose "act" entry selects the server
 * action and sends it through DataProvider.doPost. It then turns the JSON reply into a value
 * object, or returns null when no reply arrives or a required key is missing.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.UserDetail;
import com.zalvedex.vo.form.User;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserData {
	private static final String USER_REGISTER = "register";
	private static final String USER_DETAIL = "u";
	private static final String USER_SENDSMS = "sendSMS";
	private static final String USER_LOGIN = "login";

	public static User register(String email, String phoneNo, String password,
			String user_name, int sex) {
		// Stays null when the request gets no JSON reply; otherwise a User comes back whatever the
		// return code, so callers must check getReturnCode before using uid or the profile fields.
		User vo = null;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", USER_REGISTER);
		map.put("email", email);
		map.put("phone", phoneNo);
		map.put("password", password);
		map.put("user_name", user_name);
		map.put("gender", String.valueOf(sex));
		JSONObject json = DataProvider.doPost(map);
		if (json == null) {
			return vo;
		}
		vo = new User();
		try {
			int returnCode = json.getInt("return");
			vo.setReturnCode(returnCode);
			vo.setInfo(json.getString("info"));
			// Profile fields are read only on a return code of 1; any other code fills just the
			// code and the info message.
			if (returnCode == 1) {// 注册成功
				vo.setUid(json.getInt("uid"));
				vo.setUser_name(json.getString("user_name"));
				vo.setUser_email(json.getString("user_email"));
				vo.setUser_avatar(json.getString("user_avatar"));
				vo.setUser_pwd(json.getString("user_pwd"));
			}
		} catch (JSONException e) {
			// A reply lacking any expected key, such as uid on a code of 1, discards the partly
			// filled User.
			vo = null;
			e.printStackTrace();
		}
		return vo;
	}

	public static String gainCode(String mobile) {
		String code = null;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", USER_SENDSMS);
		map.put("mobile", mobile);
		JSONObject json = DataProvider.doPost(map);
		if (json == null) {
			return code;
		}
		try {
			// Only a return code of 1 yields the code string; any other code, or a missing "code"
			// key, gives null.
			if (json.getInt("return") == 1) {
				code = json.getString("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}

	public static User login(String username, String password) {
		User vo = null;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", USER_LOGIN);
		map.put("username", username);
		map.put("pwd", password);
		JSONObject json = DataProvider.doPost(map);
		if (json == null) {
			return vo;
		}
		vo = new User();
		try {
			int returnCode = json.getInt("return");
			vo.setReturnCode(returnCode);
			// These three keys are read before the return code is checked, so a reply missing any
			// of them gives null even for a failed login.
			vo.setUser_login_status(json.getInt("user_login_status"));
			vo.setInfo(json.getString("info"));
			vo.setUser_name(json.getString("user_name"));
			if (returnCode == 1) {// 登陆成功
				vo.setUid(json.getInt("uid"));
				vo.setUser_email(json.getString("user_email"));
				vo.setMobile(json.getString("mobile"));
				vo.setUser_money(json.getDouble("user_money"));
				vo.setUser_money_format(json.getString("user_money_format"));
				vo.setUser_avatar(json.getString("user_avatar"));

			}
		} catch (JSONException e) {
			vo = null;
			e.printStackTrace();
		}
		return vo;
	}

	public static UserDetail getUserDetail(int uid) {
		UserDetail vo = null;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", USER_DETAIL);
		map.put("uid", String.valueOf(uid));
		JSONObject json = DataProvider.doPost(map);
		if (json == null) {
			return vo;
		}
		try {
			int returnCode = json.getInt("return");
			// A code of 0 means no detail; any other code is treated as success.
			if (returnCode == 0) {
				return vo;
			} else {
				JSONObject info = json.getJSONObject("info");
				if (info == null || info.equals("")) {
					return vo;
				}
				Gson gson = new Gson();
				// Gson maps the fields of the nested info object onto UserDetail; getJSONObject
				// throws when info is absent or not an object, which the catch turns into null.
				vo = gson.fromJson(info.toString(), UserDetail.class);
			}
		} catch (JSONException e) {
			vo = null;
			e.printStackTrace();
		}
		return vo;
	}
}
