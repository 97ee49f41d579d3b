/*
 * Looks up goods in two ways: getGoodsDetail returns an asynchronous request whose raw text reply
 * is parsed here and routed to one of the caller's two listeners, while getGoodsList and
 * getGoodsByCode call DataProvider.doPost through post and return the parsed result directly.
 * getGoods only forwards to MallApi.searchGoods.
 */
package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.NewGoods;
import com.zalvedex.vo.NewGoodsDetail;
import com.zalvedex.vo.NewGoodsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品：列表（分类、关键字、商家，排序分页）、条码查商品、详情。回复为 {return, info, item}。
 */
public final class GoodsApi {

	/** 详情加载成功：detail 与回复的 info */
	public interface GoodsListener {
		// main thread
		void getGoodsSuccess(NewGoodsDetail goodsDetail, String message);
	}

	/** 详情加载失败：无回复，或 return 不为 1 */
	public interface GoodsErrorListener {
		// main thread
		void loadingFailed();
	}

	private GoodsApi() {
	}

	/** 商品详情（goodsdesc） */
	public static Request<String> getGoodsDetail(int goodsId, final GoodsListener listener,
			final GoodsErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(goodsId));
		// String.class keeps the raw text so the return flag can be checked before decoding.
		return new BaseObjRequest<String>("goodsdesc", params, String.class, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if (json.getInt("return") == 1) {
						// The text is parsed twice: JSONObject reads return and info, then Gson
						// maps the whole reply to NewGoodsDetail; the return skips the failure
						// call below.
						listener.getGoodsSuccess(new Gson().fromJson(response, NewGoodsDetail.class), json.optString("info"));
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached when parsing throws or return is not 1.
				errorListener.loadingFailed();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Transport errors reach the same callback as bad replies, so the caller cannot
				// tell them apart.
				errorListener.loadingFailed();
			}
		});
	}

	/**
	 * 商品列表：one page of goods; a shop's own category (shop_cate_id) when storeId is given, a goods
	 * category otherwise. Never null: no reply gives no goods.
	 */
	public static NewGoodsList getGoodsList(String cateName, int communityId, String quanId, int storeId,
			int cateId, String keyword, String orderBy, int page, String desc, int isPromote) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "goods_search");
		if (communityId > 0) {
			params.put("community_id", String.valueOf(communityId));
		}
		if (storeId > 0) {
			params.put("store_id", String.valueOf(storeId));
		}
		if (cateId > 0) {
			// Example: storeId 5 with cateId 12 sends shop_cate_id=12, storeId 0 with cateId 12
			// sends cate_id=12, and cateId 0 sends neither.
			params.put(storeId > 0 ? "shop_cate_id" : "cate_id", String.valueOf(cateId));
		}
		// These may be null; post removes null entries before sending.
		params.put("keyword", keyword);
		params.put("order_by", orderBy);
		params.put("desc", desc);
		params.put("is_promote", String.valueOf(isPromote));
		params.put("page", String.valueOf(page));
		JSONObject jo = post(params);
		// No reply or a return other than 1 leaves list null here and falls to the empty fallback
		// below.
		NewGoodsList list = null;
		if (jo != null && jo.optInt("return") == 1) {
			list = new Gson().fromJson(jo.toString(), NewGoodsList.class);
		}
		if (list == null) {
			list = new NewGoodsList();
		}
		// A reply without item still yields an empty list, so callers can iterate without a null
		// check.
		if (list.getItem() == null) {
			list.setItem(new ArrayList<NewGoods>());
		}
		return list;
	}

	/**
	 * 按分类、城市、小区、区域与关键字查商品（goodslist，即 MallApi.searchGoods），sortType 为 buy_type。
	 * @return 列表，失败时为 null
	 */
	public static ArrayList<Good> getGoods(int cateId, int cityId, int communityId, int areaId, int storeId,
			int shopCateId, String keyword, int sortType, String sortField, int page, String sortOrder) {
		return MallApi.searchGoods(cateId, cityId, communityId, areaId, storeId, shopCateId, keyword, sortType,
				sortField, page, sortOrder);
	}

	/**
	 * 条码查商品（goods_code），step 为页码。
	 * @return 列表，失败时为 null
	 */
	public static ArrayList<Good> getGoodsByCode(String sn, int step) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "goods_code");
		map.put("sn", sn);
		// step is sent as the page field.
		map.put("page", String.valueOf(step));
		return goods(post(map));
	}

	/** DataProvider.doPost with the fields that have no value left out. */
	private static JSONObject post(HashMap<String, String> map) {
		// Removing through the values view deletes every null-valued entry in place, so the
		// caller's map changes too.
		map.values().removeAll(Collections.singleton(null));
		return DataProvider.doPost(map);
	}

	private static ArrayList<Good> goods(JSONObject jsonObject) {
		try {
			// A null reply or a return other than 1 gives null, and a missing item array throws
			// and also ends as null.
			if (jsonObject == null || jsonObject.getInt("return") != 1) {
				return null;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			ArrayList<Good> goods = new ArrayList<Good>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each array element is turned back into text and decoded by one shared Gson.
				goods.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), Good.class));
			}
			return goods;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
