package com.zalvedex.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zalvedex.ac.http.BaseObjRequest;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Good;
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
		return new BaseObjRequest<String>("goodsdesc", params, String.class, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if (json.getInt("return") == 1) {
						listener.getGoodsSuccess(new Gson().fromJson(response, NewGoodsDetail.class), json.optString("info"));
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				errorListener.loadingFailed();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.loadingFailed();
			}
		});
	}

	/**
	 * 商品列表（goodslist）；值为 null 的条件不发送。
	 * @return 列表，失败时为 null
	 */
	public static NewGoodsList getGoodsList(String keyword, int communityId, String cityId, int storeId, int cateId,
			String shopCateId, String orderBy, int page, String desc, int isPromote) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "goodslist");
		map.put("keyword", keyword);
		map.put("community_id", communityId == -1 ? null : String.valueOf(communityId));
		map.put("city_id", cityId);
		map.put("store_id", String.valueOf(storeId));
		map.put("cate_id", String.valueOf(cateId));
		map.put("shop_cate_id", shopCateId);
		map.put("order_by", orderBy);
		map.put("page", String.valueOf(page));
		map.put("desc", desc);
		map.put("is_promote", String.valueOf(isPromote));
		JSONObject jsonObject = post(map);
		try {
			if (jsonObject == null || jsonObject.getInt("return") != 1) {
				return null;
			}
			return new Gson().fromJson(jsonObject.toString(), NewGoodsList.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 按分类、城市、小区、区域与关键字查商品（goodslist），sortType 为 buy_type。
	 * @return 列表，失败时为 null
	 */
	public static ArrayList<Good> getGoods(int cateId, int cityId, int communityId, int areaId, int storeId,
			int shopCateId, String keyword, int sortType, String sortField, int page, String sortOrder) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "goodslist");
		map.put("cate_id", String.valueOf(cateId));
		map.put("city_id", String.valueOf(cityId));
		map.put("community_id", String.valueOf(communityId));
		map.put("area_id", String.valueOf(areaId));
		map.put("store_id", String.valueOf(storeId));
		map.put("shop_cate_id", String.valueOf(shopCateId));
		map.put("keyword", keyword);
		map.put("buy_type", String.valueOf(sortType));
		map.put("order_by", sortField);
		map.put("page", String.valueOf(page));
		map.put("desc", sortOrder);
		return goods(post(map));
	}

	/**
	 * 条码查商品（goods_code），step 为页码。
	 * @return 列表，失败时为 null
	 */
	public static ArrayList<Good> getGoodsByCode(String sn, int step) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "goods_code");
		map.put("sn", sn);
		map.put("page", String.valueOf(step));
		return goods(post(map));
	}

	/** DataProvider.doPost with the fields that have no value left out. */
	private static JSONObject post(HashMap<String, String> map) {
		map.values().removeAll(Collections.singleton(null));
		return DataProvider.doPost(map);
	}

	private static ArrayList<Good> goods(JSONObject jsonObject) {
		try {
			if (jsonObject == null || jsonObject.getInt("return") != 1) {
				return null;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			ArrayList<Good> goods = new ArrayList<Good>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				goods.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), Good.class));
			}
			return goods;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
