/*
 * Handles account calls: login, registration, sending an SMS code and fetching a user's profile,
 * each posting an "act" map through DataProvider. login and register copy reply fields into a User
 * by hand, while getUserDetail maps the nested "info" object with Gson. A null reply or a missing
 * required field gives null.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.vo.UserDetail;
import com.zalvedex.vo.form.User;

import java.util.HashMap;

import com.zalvedex.utils.DataProvider;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserApi {
	
	public static User login(String uname, String pwd) {
		User user = null;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("act", "login");
		params.put("username", uname);
		params.put("pwd", pwd);
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			// A User is returned for any readable reply, failed logins included, so callers must
			// check its return code. The status, info and user name fields must be present even on
			// failure, or the result becomes null.
			user = new User();
			try {
				int returnCode = jo.getInt("return");
				user.setReturnCode(returnCode);
				user.setUser_login_status(jo.getInt("user_login_status"));
				user.setInfo(jo.getString("info"));
				user.setUser_name(jo.getString("user_name"));
				// Account fields are read only on success, so a failed login leaves them at their
				// defaults.
				if (returnCode == 1) {
					user.setUid(jo.getString("uid"));
					user.setUser_email(jo.getString("user_email"));
					user.setMobile(jo.getString("mobile"));
					user.setUser_money(jo.getDouble("user_money"));
					user.setUser_money_format(jo.getString("user_money_format"));
					user.setUser_avatar(jo.getString("user_avatar"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				user = null;
			}
		}
		
		return user;
	}
	
	public static User register(String email, String mobile, String password, String user_name) {
		User user = null;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("act", "register");
		params.put("email", email);
		params.put("phone", mobile);
		params.put("password", password);
		params.put("user_name", user_name);
		// gender is always sent as 2; the caller cannot set it.
		params.put("gender",String.valueOf(2));
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			user = new User();
			try {
				int returnCode = jo.getInt("return");
				user.setReturnCode(returnCode);
				user.setInfo(jo.getString("info"));
				if (returnCode == 1) {
					user.setUid(jo.getString("uid"));
				    user.setUser_name(jo.getString("user_name"));
				    user.setUser_email(jo.getString("user_email"));
				    user.setUser_avatar(jo.getString("user_avatar"));
				    user.setUser_pwd(jo.getString("user_pwd"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				user = null;
			}
		}
		
		return user;
	}
	
	public static String sendSmsCode(String mobile) {
		String code = null;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("act", "sendSMS");
		params.put("mobile", mobile);
		JSONObject jo = DataProvider.doPost(params);
		try {
			// The code sent back by the server is returned to the caller; null means no reply, a
			// return other than 1, or no code field.
			if (null != jo && jo.getInt("return") == 1) {
				code = jo.getString("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}
	
	public static UserDetail getUserDetail(String uid) {
		UserDetail userDetail = null;
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("act", "u");
		params.put("uid", String.valueOf(uid));
		JSONObject jo = DataProvider.doPost(params);
		if (null != jo) {
			try {
				// Any non-zero return counts as success here, unlike the checks for exactly 1
				// elsewhere.
				if (jo.getInt("return") != 0) {
					JSONObject info = jo.getJSONObject("info");
					if (info != null && !info.equals("")) {
						userDetail = new Gson().fromJson(info.toString(), UserDetail.class);
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return userDetail;
	}
}
