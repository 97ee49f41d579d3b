/*
 * Builds the daily sign-in requests: fetching sign-in info, signing in for today, and switching
 * the reminder on or off. Each method reads the current user through uid() when the request is
 * built, not when it is sent. signInInfoParams exposes the info field map on its own, and
 * getSignInInfo reuses it.
 */
package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewUserSiginIn;
import com.zalvedex.vo.NewUserSiginInCheckIn;

import java.util.HashMap;

/**
 * 每日签到的请求。
 */
public final class SignInApi {

	private SignInApi() {
	}

	/** 签到信息请求的字段：act 和当前用户（未登录时不带 uid） */
	public static HashMap<String, String> signInInfoParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "sign_in_info");
		params.put("uid", uid());
		return params;
	}

	/** 积分、本月签到记录、今天是否已签到和积分商品：{return, info, item} */
	public static Request<NewUserSiginIn> getSignInInfo(Response.Listener<NewUserSiginIn> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = signInInfoParams();
		// The request name is read back from the "act" entry of the map, so the endpoint and the
		// sent act field always carry the same value.
		return new BaseObjRequest<NewUserSiginIn>(params.get("act"), params, NewUserSiginIn.class, listener,
				errorListener);
	}

	/** 今天签到：return_code 为 1 时成功，item 中是所得积分；当天再次签到时为 2 */
	public static Request<NewUserSiginInCheckIn> signIn(Response.Listener<NewUserSiginInCheckIn> listener,
			Response.ErrorListener errorListener) {
		// Unlike sign_in_info, this map has no act field. The action is given only as the request
		// name.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid());
		return new BaseObjRequest<NewUserSiginInCheckIn>("sign_in", params, NewUserSiginInCheckIn.class,
				listener, errorListener);
	}

	/** 开关签到提醒：{return, info} */
	public static Request<String> setRemind(boolean remind, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid());
		params.put("remind", remind ? "1" : "0");
		return new BaseObjRequest<String>("sign_in_remind", params, String.class, listener, errorListener);
	}

	/**
	 * Returns null when no user is logged in, and each caller then puts that null under "uid".
	 */
	private static String uid() {
		return UserSession.user == null ? null : UserSession.user.getUid();
	}
}
