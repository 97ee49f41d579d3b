/*
 * Queries the mall: the category tree, goods by city and community, a flexible goods search, a
 * merchant list and a points exchange. Each method sends an "act"-keyed string map through
 * DataProvider.doPost and maps the JSON reply with Gson. The list methods return null when the
 * reply is missing or parsing fails. Several calls share the "goodslist" action and differ only in
 * the parameters they send. exchangeScore returns a status map instead of null.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.Merchant;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MallApi {
	
	/**
	 * 获取商品分类（含子分类）
	 * @return 分类列表，失败时为 null
	 */
	public static ArrayList<Category>  getCategories(){
		ArrayList<Category> categories = null;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "cate_list");
		map.put("cate_type", String.valueOf(1));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return categories;
		}
		// Any parse error, JSON or Gson, gives null.
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return categories;
			}
			categories = new ArrayList<Category>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject categoryJson = jsonArray.getJSONObject(i);
				Category category = gson.fromJson(categoryJson.toString(), Category.class);
				JSONArray subCateArray = categoryJson.getJSONArray("child");
				// The second-level list is always created, so a top category with an empty "child"
				// array gets an empty list, not null.
				ArrayList<Category> subCates = new ArrayList<Category>();
				if(subCateArray!=null && subCateArray.length()>0){
					for (int j = 0; j < subCateArray.length(); j++) {
						JSONObject subCateJson = subCateArray.getJSONObject(j);
						Category subCate = gson.fromJson(subCateJson.toString(), Category.class);
						JSONArray subChildCateArray = subCateJson.getJSONArray("child");
						// The third level behaves differently: a sub-category whose "child" array
						// is empty keeps null. For example, "child": [] leads to setChild(null),
						// so callers must check for null at this depth.
						ArrayList<Category> subChildCates = null;
						if(subChildCateArray!=null && subChildCateArray.length()>0){
							subChildCates = new ArrayList<Category>();
							for (int k = 0; k < subChildCateArray.length(); k++) {
								JSONObject subChildCateJson = subChildCateArray.getJSONObject(k);
								Category subChildCate = gson.fromJson(subChildCateJson.toString(), Category.class);
								subChildCates.add(subChildCate);
							}
						}
						subCate.setChild(subChildCates);
						subCates.add(subCate);
					}
				}
				category.setChild(subCates);
				categories.add(category);
			}
		} catch (Exception e) {
			e.printStackTrace();
			categories = null;
		}
		return categories;
	}
	
	/**
	 * 按城市和小区获取分类商品列表（分页）
	 * @param cityId
	 * @param cateId
	 * @param communityId
	 * @param page
	 * @return 商品列表，失败时为 null
	 */
	public static ArrayList<Good> getGoodsByCityAndCommunity(int cityId, int cateId, int communityId , int page){
		ArrayList<Good> goods = null;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "goodslist");
		// buy_type is fixed at 1 here, while searchGoods lets the caller choose it.
		map.put("buy_type", String.valueOf(1));
		map.put("cate_id", String.valueOf(cateId));
		map.put("city_id", String.valueOf(cityId));
		map.put("community_id", String.valueOf(communityId));
		map.put("page", String.valueOf(page));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return goods;
		}
		try {
			// This variant checks "return" before reading the items; searchGoods does not.
			if(jsonObject.getInt("return") != 1){
				return goods;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return goods;
			}
			goods = new ArrayList<Good>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject goodsJson = jsonArray.getJSONObject(i);
				Good good = gson.fromJson(goodsJson.toString(), Good.class);
				goods.add(good);
			}
		} catch (Exception e) {
			e.printStackTrace();
			goods = null;
		}
		return goods;
	}
	
	/**
	 * 搜索分类内的商品(或者搜索)，值为 -1 或空的参数不提交
	 * @param cateId
	 * @param cityId
	 * @param communityId
	 * @param areaId
	 * @param shopId
	 * @param shop_cateId
	 * @param keyword
	 * @param buyType
	 * @param order_by
	 * @param page
	 * @param distance
	 * @return 商品列表，失败时为 null
	 */
	public static ArrayList<Good> searchGoods(int cateId, int cityId, int communityId , int areaId , int shopId,
			int shop_cateId ,String keyword , int buyType , String order_by , int page,String distance){
		ArrayList<Good> goods = null;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "goodslist");
		// buy_type is always sent. Every other int argument uses -1 to mean "not given", and each
		// String argument is skipped when null or empty. For example, cateId = -1, cityId = 3 and
		// keyword = "" send buy_type and city_id, but neither cate_id nor keyword.
		map.put("buy_type", String.valueOf(buyType));
		if(cateId != -1){
			map.put("cate_id", String.valueOf(cateId));
		}
		if(cityId != -1){
			map.put("city_id", String.valueOf(cityId));
		}
		if(communityId != -1){
			map.put("community_id", String.valueOf(communityId));
		}
		if(areaId != -1){
			map.put("area_id", String.valueOf(areaId));
		}
		if(page != -1){
			map.put("page", String.valueOf(page));
		}
		if(shopId != -1){
			map.put("store_id", String.valueOf(shopId));
		}
		if(shop_cateId != -1){
			map.put("shop_cate_id", String.valueOf(shop_cateId));
		}
		if(keyword != null && keyword.length() > 0){
			map.put("keyword", keyword);
		}
		if(order_by != null && order_by.length() > 0){
			map.put("order_by", order_by);
		}
		if(distance != null && distance.length() > 0){
			// The distance argument is sent under the key "desc".
			map.put("desc", distance);
		}
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return goods;
		}
		try {
			// No "return" status check is made; any reply containing "item" is parsed.
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return goods;
			}
			goods = new ArrayList<Good>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject goodsJson = jsonArray.getJSONObject(i);
				Good good = gson.fromJson(goodsJson.toString(), Good.class);
				goods.add(good);
			}
		} catch (Exception e) {
			e.printStackTrace();
			goods = null;
		}
		return goods;
	}
	
	/**
	 * 商家列表（分页）
	 * @param userId
	 * @param pageNow
	 * @return 商家列表，失败时为 null
	 */
	public static ArrayList<Merchant> getMerchants(String userId,int pageNow){
		ArrayList<Merchant> merchants = null;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "merchantlist");
		map.put("type", "info");
		map.put("uid", String.valueOf(userId));
		map.put("page", String.valueOf(pageNow));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return merchants;
		}
		try {
			// Like getGoodsByCityAndCommunity, only a "return" of 1 lets the items be read.
			if(jsonObject.getInt("return") != 1){
				return merchants;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return merchants;
			}
			merchants = new ArrayList<Merchant>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject categoryJson = jsonArray.getJSONObject(i);
				Merchant merchant = gson.fromJson(categoryJson.toString(), Merchant.class);
				merchants.add(merchant);
			}
		} catch (Exception e) {
			e.printStackTrace();
			merchants = null;
		}
		return merchants;
	}
	
	/**
	 * 积分兑换
	 * @param userId
	 * @param goodId
	 * @param score  数量
	 */
	public static HashMap<String, String> exchangeScore(String userId , int goodId , int score){
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "done_score");
		map.put("uid", String.valueOf(userId));
		map.put("goods_id", String.valueOf(goodId));
		map.put("add_number", String.valueOf(score));
		JSONObject jsonObject = DataProvider.doPost(map);
		// The result always holds "return" as "1" or "-1". "error" is added only on failure: it is
		// taken from the reply's "info" field when the server rejects the exchange, and is a fixed
		// message otherwise.
		HashMap<String, String> result = new HashMap<String, String>();
		if(jsonObject == null){
			result.put("return", "-1");
			result.put("error", "兑换失败");
			return result;
		}
		try {
			if(jsonObject.getInt("return") != 1){
				result.put("return", "-1");
				result.put("error", jsonObject.getString("info"));
			}
			else{
				result.put("return", "1");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This also covers a rejection whose "info" field is missing: "return" is already
			// "-1", and the fixed message takes the place of the absent info text.
			result.put("return", "-1");
			result.put("error", "兑换失败");
		}
		return result;
	}
}
