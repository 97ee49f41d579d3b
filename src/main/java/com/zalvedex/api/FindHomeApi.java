/*
 * Holds no logic of its own: its one method passes longitude and latitude in the same order to
 * FindRequests.getUserInfo, which adds the session uid.
 */
package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zalvedex.vo.FindUserRegisterInfo;

/**
 * 发现频道的请求。
 */
public final class FindHomeApi {

	private FindHomeApi() {
	}

	/**
	 * 当前用户在频道中的资料，进入频道前取得；位置可为 null。已加入频道时 return_code 为 1，
	 * userInfo 中有频道用户 id 和头像。与 FindRequests.getUserInfo 是同一请求。
	 */
	public static Request<FindUserRegisterInfo> getChannelInfo(String longitude, String latitude,
			Response.Listener<FindUserRegisterInfo> listener, Response.ErrorListener errorListener) {
		return FindRequests.getUserInfo(longitude, latitude, listener, errorListener);
	}
}
