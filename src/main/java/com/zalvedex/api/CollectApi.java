/*
 * Wraps the server's favourites actions: listing collected goods and collected shops, and adding
 * or removing one good. Each method builds a string map keyed by "act", posts it through
 * DataProvider.doPost and reads the JSON reply. Only a "return" value of 1 counts as success. The
 * list methods map each element of the reply's "item" array with Gson and give null on failure,
 * while add and remove give a boolean. The methods share no state and can be called in any order.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.Shop;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CollectApi {

	/**
	 * 收藏列表
	 * @param userId
	 * @return 商品列表，失败时为 null
	 */
	public static ArrayList<Good> getCollectedGoods(String userId){
		// Stays null until the reply passes every check, so a missing reply, a "return" other than
		// 1 and a parse error all reach the caller as null rather than as an empty list.
		ArrayList<Good> goods = null;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "mycollect");
		map.put("uid", String.valueOf(userId));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return goods;
		}
		try {
			if(jsonObject.getInt("return") != 1){
				return goods;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return goods;
			}
			// Created only after the status check, so an empty "item" array gives an empty list,
			// which callers can tell apart from the null failure result.
			goods = new ArrayList<Good>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject goodsJson = jsonArray.getJSONObject(i);
				Good good = gson.fromJson(goodsJson.toString(), Good.class);
				goods.add(good);
			}
		} catch (JSONException e) {
			// Only JSONException is caught here, so an exception thrown by Gson propagates to the
			// caller instead of becoming null.
			e.printStackTrace();
			// Discards any goods parsed before the error, so the caller never gets a partial list.
			goods = null;
		}
		return goods;
	}
	
	/**
	 * 添加商品到收藏
	 * @param userId
	 * @param goodId
	 * @return boolean
	 */
	public static boolean addGoodCollect(String userId , int goodId){
		boolean result = false;
		HashMap<String, String> map= new HashMap<String, String>();
		// Uses the same "act" as the list call; the "fun" value chooses between adding and
		// deleting ("delcollect" in removeGoodCollect).
		map.put("act", "mycollect");
		map.put("fun", "addcollect");
		map.put("uid", userId);
		map.put("deal_id", String.valueOf(goodId));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject != null){
			try {
				// A reply without a numeric "return" throws and leaves result false.
				if(jsonObject.getInt("return") == 1){
					result = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 收藏店铺列表
	 * @param userId
	 * @return 店铺列表，失败时为 null
	 */
	public static ArrayList<Shop> getCollectedShops(String userId){
		ArrayList<Shop> shops = null;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "mycollectstore");
		map.put("uid", String.valueOf(userId));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return shops;
		}
		try {
			if(jsonObject.getInt("return") != 1){
				return shops;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return shops;
			}
			// As with goods, an empty "item" array gives an empty list, and null is kept for
			// failure.
			shops = new ArrayList<Shop>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject shopJson = jsonArray.getJSONObject(i);
				Shop shop = gson.fromJson(shopJson.toString(), Shop.class);
				shops.add(shop);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			shops = null;
		}
		return shops;
	}
	
	/**
	 * 从收藏中取消商品
	 * @param userId
	 * @param goodId
	 * @return boolean 
	 */
	public static boolean removeGoodCollect(String userId , int goodId){
		boolean result = false;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "mycollect");
		map.put("fun", "delcollect");
		map.put("uid", userId);
		map.put("deal_id", String.valueOf(goodId));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject != null){
			try {
				if(jsonObject.getInt("return") == 1){
					result = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
}
