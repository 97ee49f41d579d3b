/*
 * Builds the request for one page of activities; the page size is fixed and the city and community
 * filters come from the user session.
 */
package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewActivity;

import java.util.HashMap;

/**
 * 首页活动区的请求。回复为 {return, info, item}。
 */
public final class ActivityRequests {

	/** 每页的活动数 */
	private static final int PAGE_SIZE = 10;

	private ActivityRequests() {
	}

	/** 所选城市和小区的进行中的活动，page 从 1 开始 */
	public static Request<NewActivity> getActivityList(int page, Response.Listener<NewActivity> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(PAGE_SIZE));
		// The session is read when the request is built, not when it is sent; a null city or
		// community just leaves that field out.
		if (UserSession.city != null) {
			params.put("city_id", String.valueOf(UserSession.city.getId()));
		}
		if (UserSession.community != null) {
			params.put("community_id", String.valueOf(UserSession.community.getId()));
		}
		return new BaseObjRequest<NewActivity>("action_list", params, NewActivity.class, listener, errorListener);
	}
}
