/*
 * Static builders of Volley requests to the app's server. Each names an endpoint and a map of
 * string parameters, and hands both to BaseObjRequest with the reply type. Most start from
 * sessionParams, which reads the shared UserSession fields while the request is built. The user
 * and location sent are therefore those chosen at creation time, not at send time. findCart
 * instead takes its uid from the caller and sends no location.
 */
package com.zalvedex.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewIndex;
import com.zalvedex.vo.NewIndexMessage;
import com.zalvedex.vo.NewListCategoryResult;
import com.zalvedex.vo.NewShopItem;
import com.zalvedex.vo.NewShopServiceResult;
import com.zalvedex.vo.ShopSearchParam;

import java.util.HashMap;

/**
 * 首页、购物车和店铺的请求。每个请求都带上当前登录用户（uid）和所选位置。
 */
public final class RequestFactory {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private RequestFactory() {
	}

	/** 首页：轮播广告、抢购、商家类型和弹出的活动广告。回复为 {return, info, item} */
	public static Request<NewIndex> createIndexRequest(Response.Listener<NewIndex> listener,
			Response.ErrorListener errorListener) {
		return new BaseObjRequest<NewIndex>("index", sessionParams(), NewIndex.class, listener, errorListener);
	}

	/** 首页的提示：未读消息数和进行中的活动数。回复为 {return, info, unread_messages, action_num} */
	public static Request<NewIndexMessage> createIndexDataRequest(Context context,
			Response.Listener<NewIndexMessage> listener, Response.ErrorListener errorListener) {
		return new BaseObjRequest<NewIndexMessage>("index_message", sessionParams(), NewIndexMessage.class, listener,
				errorListener);
	}

	/** 记下首页入口的一次点击，event 为入口名，version 为应用的版本名；不需要回复 */
	public static Request<String> createClickEventRequest(String event, String version) {
		HashMap<String, String> params = sessionParams();
		params.put("event", event);
		params.put("version", version);
		return new BaseObjRequest<String>("click_event", params, String.class, null, null);
	}

	/**
	 * 购物车的商品，按店铺分组。items 为本地购物车的 [{"num":..,"goods_id":..}]；回复为文本
	 * {result_flag, config_msg, data: {cart_list, update_ids}}，update_ids 为已下架的商品。
	 */
	public static Request<String> findCart(String uid, String items, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// Starts from an empty map rather than sessionParams, so only uid and items are sent, with
		// uid taken from the caller.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("items", items);
		return new BaseObjRequest<String>("cart_list", params, String.class, listener, errorListener);
	}

	/** 关键字所搜到的商家的分类。回复为 {listCategoryVo} */
	public static Request<NewListCategoryResult> createCategoryRequest(String keyword,
			Response.Listener<NewListCategoryResult> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = sessionParams();
		params.put("keyword", keyword);
		return new BaseObjRequest<NewListCategoryResult>("shop_search_cate", params, NewListCategoryResult.class,
				listener, errorListener);
	}

	/** 按条件搜索商家。回复为 {shops} */
	public static Request<NewShopServiceResult> createShopListRequest(ShopSearchParam searchParam,
			Response.Listener<NewShopServiceResult> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = sessionParams();
		// These values from searchParam overwrite any city_id, area_id and community_id that
		// sessionParams put in. The uid and quan_id still come from the session.
		params.put("city_id", String.valueOf(searchParam.getCity_id()));
		params.put("area_id", String.valueOf(searchParam.getArea_id()));
		params.put("community_id", String.valueOf(searchParam.getCommunity_id()));
		params.put("cate_name", searchParam.getCate_name());
		params.put("keyword", searchParam.getKeyword());
		params.put("type_id", searchParam.getType_id());
		params.put("is_delivery", searchParam.getIs_delivery());
		params.put("pointx", searchParam.getPointx());
		params.put("api_version", searchParam.getApi_version());
		return new BaseObjRequest<NewShopServiceResult>("shop_search", params, NewShopServiceResult.class, listener,
				errorListener);
	}

	/** 商家详情。回复为 {code, msg, data}，code 为 "0" 时 data 为商家 */
	public static Request<BaseObjResponse<NewShopItem>> createShopDetailRequest(int storeId,
			Response.Listener<BaseObjResponse<NewShopItem>> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> params = sessionParams();
		params.put("store_id", String.valueOf(storeId));
		// The anonymous TypeToken subclass keeps the type argument NewShopItem at run time, which
		// a class literal such as BaseObjResponse.class cannot express.
		return new BaseObjRequest<BaseObjResponse<NewShopItem>>("shop_detail", params,
				new TypeToken<BaseObjResponse<NewShopItem>>() {
				}.getType(), listener, errorListener);
	}

	/** 登录用户的 uid 和所选的城市、城区、小区和圈，未选的不带 */
	private static HashMap<String, String> sessionParams() {
		// A fresh map on each call, so a caller can add its own keys without affecting other
		// requests.
		HashMap<String, String> params = new HashMap<String, String>();
		if (UserSession.user != null) {
			params.put("uid", UserSession.user.getUid());
		}
		if (UserSession.city != null) {
			params.put("city_id", String.valueOf(UserSession.city.getId()));
		}
		if (UserSession.area != null) {
			params.put("area_id", String.valueOf(UserSession.area.getId()));
		}
		if (UserSession.community != null) {
			params.put("community_id", String.valueOf(UserSession.community.getId()));
		}
		// Unlike the other keys, quan_id is put even when it is null, and HashMap accepts a null
		// value.
		params.put("quan_id", UserSession.quanId);
		return params;
	}
}
