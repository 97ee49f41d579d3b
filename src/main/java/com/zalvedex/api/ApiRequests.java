/*
 * Each method fills a form map and hands it, with an action name and the result class, to a new
 * BaseObjRequest that it returns to the caller; no state is kept between calls, and ids travel as
 * strings.
 */
package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.vo.AreaSearchListHttpResult;
import com.zalvedex.vo.CityAreaHttpResult;
import com.zalvedex.vo.NewCommunitesHttpResult;

import java.util.HashMap;

/**
 * 选择城市、城区、小区的请求。回复为 {return, info, item}，失败时没有 item。
 */
public final class ApiRequests {

	private ApiRequests() {
	}

	/** 开通服务的城市 */
	public static Request<CityAreaHttpResult> getCityList(Response.Listener<CityAreaHttpResult> listener,
			Response.ErrorListener errorListener) {
		// The city list takes no fields, so an empty map is passed.
		return new BaseObjRequest<CityAreaHttpResult>("city_list", new HashMap<String, String>(),
				CityAreaHttpResult.class, listener, errorListener);
	}

	/** 城市的城区 */
	public static Request<CityAreaHttpResult> getAreaList(String cityId,
			Response.Listener<CityAreaHttpResult> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// cityId goes out as given; no check for null or empty is made here.
		params.put("city_id", cityId);
		return new BaseObjRequest<CityAreaHttpResult>("area_list", params, CityAreaHttpResult.class, listener,
				errorListener);
	}

	/** 城区的小区，按首字母排列 */
	public static Request<NewCommunitesHttpResult> getCommunityList(String areaId,
			Response.Listener<NewCommunitesHttpResult> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Same shape as the area call, keyed by area_id instead of city_id.
		params.put("area_id", areaId);
		return new BaseObjRequest<NewCommunitesHttpResult>("community_list", params,
				NewCommunitesHttpResult.class, listener, errorListener);
	}

	/** 按关键字搜索小区（小区、城区或城市名），按首字母排列 */
	public static Request<AreaSearchListHttpResult> searchAreas(String keyword,
			Response.Listener<AreaSearchListHttpResult> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The keyword is sent untrimmed, exactly as typed.
		params.put("keyword", keyword);
		return new BaseObjRequest<AreaSearchListHttpResult>("community_search", params,
				AreaSearchListHttpResult.class, listener, errorListener);
	}

	/** 离所给位置最近的小区，item 中只有一项 */
	public static Request<AreaSearchListHttpResult> locateCommunity(double latitude, double longitude,
			Response.Listener<AreaSearchListHttpResult> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// String.valueOf writes the double in full, so 31.2304 is sent as "31.2304"; very small
		// values come out in exponent form, such as 1.0E-5.
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		return new BaseObjRequest<AreaSearchListHttpResult>("community_locate", params,
				AreaSearchListHttpResult.class, listener, errorListener);
	}
}
