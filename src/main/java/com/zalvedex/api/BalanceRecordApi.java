/*
 * Builds the account requests: each method puts its form fields in a map and returns a
 * BaseObjRequest for one action, typed by a TypeToken for BaseObjResponse replies or by a plain
 * class otherwise. The two register calls share their fields through registerParams, and every
 * call that needs the signed-in user reads its uid through uid(). No state is kept here.
 */
package com.zalvedex.api;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.model.user.bean.BalanceRecordList;
import com.zalvedex.model.user.bean.LoginResult;
import com.zalvedex.model.user.bean.Register;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewMyExclusivePreferential;

import java.util.HashMap;

/**
 * 账户相关的请求：登录、注册、验证码、余额记录、专属优惠和邀请。
 * 除另有说明外，回复为 BaseObjResponse {code ("0" 成功), msg, data}。
 */
public final class BalanceRecordApi {

	private BalanceRecordApi() {
	}

	/** 用账号（用户名、手机号或邮箱）和密码登录；data 为登录用户 */
	public static BaseObjRequest<BaseObjResponse<LoginResult>> login(String account, String password,
			Response.Listener<BaseObjResponse<LoginResult>> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// One account string, whichever kind was typed, is sent under user_name.
		params.put("user_name", account);
		params.put("password", password);
		// The anonymous TypeToken subclass keeps the full generic type at runtime; a class literal
		// would lose LoginResult to erasure.
		return new BaseObjRequest<BaseObjResponse<LoginResult>>("user_login", params,
				new TypeToken<BaseObjResponse<LoginResult>>() {
				}.getType(), listener, errorListener);
	}

	/** 给要注册的手机号发验证码；data 为验证码。已注册的手机号失败 */
	public static BaseObjRequest<BaseObjResponse<String>> getVerifyCode(String phone,
			Response.Listener<BaseObjResponse<String>> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Same mobile field as requestVerificationCode; only the action name tells registering
		// from binding.
		params.put("mobile", phone);
		return new BaseObjRequest<BaseObjResponse<String>>("user_verify_code", params,
				new TypeToken<BaseObjResponse<String>>() {
				}.getType(), listener, errorListener);
	}

	/** 用手机验证码注册；recommendPhone 为推荐人的手机号，可为空 */
	public static BaseObjRequest<BaseObjResponse<Register>> registerWithCode(String email, String recommendPhone,
			String phone, String password, String userName, int gender, String code,
			Response.Listener<BaseObjResponse<Register>> listener, Response.ErrorListener errorListener) {
		// The five shared fields come first, then the referrer and code are added to the same map.
		HashMap<String, String> params = registerParams(email, phone, password, userName, gender);
		// Put even when null or empty, so the key is in the map either way.
		params.put("recommend_phone", recommendPhone);
		params.put("code", code);
		return new BaseObjRequest<BaseObjResponse<Register>>("user_register_with_code", params,
				new TypeToken<BaseObjResponse<Register>>() {
				}.getType(), listener, errorListener);
	}

	/** 不带验证码注册 */
	public static BaseObjRequest<BaseObjResponse<Register>> register(String email, String phone, String password,
			String userName, int gender, Response.Listener<BaseObjResponse<Register>> listener,
			Response.ErrorListener errorListener) {
		// Identical fields to registerWithCode minus recommend_phone and code.
		return new BaseObjRequest<BaseObjResponse<Register>>("user_register",
				registerParams(email, phone, password, userName, gender),
				new TypeToken<BaseObjResponse<Register>>() {
				}.getType(), listener, errorListener);
	}

	/** 给要绑定的手机号发验证码；data 为验证码 */
	public static BaseObjRequest<BaseObjResponse<String>> requestVerificationCode(String phone,
			Response.Listener<BaseObjResponse<String>> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", phone);
		return new BaseObjRequest<BaseObjResponse<String>>("user_bind_code", params,
				new TypeToken<BaseObjResponse<String>>() {
				}.getType(), listener, errorListener);
	}

	/** 把第三方账号（typeId、openId）绑定到手机号并登录；data 为登录用户 */
	public static BaseObjRequest<BaseObjResponse<LoginResult>> bindPhone(String recommendPhone, String phone,
			String typeId, String openId, String userName, String userIcon,
			Response.Listener<BaseObjResponse<LoginResult>> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Referrer, name and icon are put as given, null included.
		params.put("recommend_phone", recommendPhone);
		params.put("mobile", phone);
		params.put("type_id", typeId);
		params.put("open_id", openId);
		params.put("user_name", userName);
		params.put("user_icon", userIcon);
		return new BaseObjRequest<BaseObjResponse<LoginResult>>("user_bind_phone", params,
				new TypeToken<BaseObjResponse<LoginResult>>() {
				}.getType(), listener, errorListener);
	}

	/** 当前用户的余额记录，第 page 页；data 为余额和这一页的记录 */
	public static BaseObjRequest<BaseObjResponse<BalanceRecordList>> createRecordRequest(int page,
			Response.Listener<BaseObjResponse<BalanceRecordList>> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// uid() is read when the request is built, so one built before login carries a null uid.
		params.put("uid", uid());
		// Pages go out as decimal text, page 2 as "2".
		params.put("page", String.valueOf(page));
		return new BaseObjRequest<BaseObjResponse<BalanceRecordList>>("user_balance_log", params,
				new TypeToken<BaseObjResponse<BalanceRecordList>>() {
				}.getType(), listener, errorListener);
	}

	/** 当前用户的专属优惠，第 page 页：{return, info, item} */
	public static BaseObjRequest<NewMyExclusivePreferential> getExclusivePreferentials(int page,
			Response.Listener<NewMyExclusivePreferential> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid());
		params.put("page", String.valueOf(page));
		// This reply has the {return, info, item} shape, so a plain class replaces the TypeToken.
		return new BaseObjRequest<NewMyExclusivePreferential>("user_exclusive_list", params,
				NewMyExclusivePreferential.class, listener, errorListener);
	}

	/** 手机号是否已注册（type 1 好友，2 商家）：回复原文 {result: true|false} */
	public static BaseObjRequest<String> checkUserRegistered(String type, String phone,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("mobile", phone);
		// String.class keeps the reply as raw text, leaving the result flag for the caller to
		// parse.
		return new BaseObjRequest<String>("user_check_registered", params, String.class, listener,
				errorListener);
	}

	/** 记下当前用户向 phone 发出的邀请：回复原文 */
	public static BaseObjRequest<String> sendInvite(String actionId, String type, String phone,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The inviter comes from the session; phone is the invitee.
		params.put("uid", uid());
		params.put("action_id", actionId);
		params.put("type", type);
		params.put("mobile", phone);
		return new BaseObjRequest<String>("user_send_invite", params, String.class, listener, errorListener);
	}

	/** 邀请好友和商家的活动说明：回复原文，即 NewInviteFriend 的字段 */
	public static BaseObjRequest<String> getInviteInfo(Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid());
		// Only the uid is sent; the reply text is left unparsed.
		return new BaseObjRequest<String>("user_invite_info", params, String.class, listener, errorListener);
	}

	/**
	 * gender is sent as its number, so 1 becomes "1"; every other field is put as given, null
	 * included.
	 */
	private static HashMap<String, String> registerParams(String email, String phone, String password,
			String userName, int gender) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("email", email);
		params.put("mobile", phone);
		params.put("password", password);
		params.put("user_name", userName);
		params.put("gender", String.valueOf(gender));
		return params;
	}

	/**
	 * Null-safe read of the signed-in user's id: with no user in UserSession it yields null
	 * instead of throwing, and every uid field in this class comes from here.
	 */
	private static String uid() {
		return UserSession.user == null ? null : UserSession.user.getUid();
	}
}
