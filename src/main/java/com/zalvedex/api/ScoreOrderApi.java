/*
 * Reads the user's points orders page by page under the "my_score_order_list" action. The three
 * methods share one parsing path and differ only in the optional "type" parameter, which is
 * absent, 1 or 2. Each "item" entry is mapped onto an Order with Gson, and then every element of
 * that entry's "orderGoods" array is passed to the order's setOrderGoodsConvertItem. A missing
 * reply, a "return" other than 1, or a JSONException gives null.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Order;
import com.zalvedex.vo.OrderGoodsConvertItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScoreOrderApi {
	
	/**
	 * 积分订单列表（分页）
	 * @param userId
	 * @param page
	 * @return 订单列表，失败时为 null
	 */
	public static ArrayList<Order> getScoreOrders(String userId ,int page){
		// Stays null unless the reply passes both the status check and the "item" check.
		ArrayList<Order> orders = null;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "my_score_order_list");
		map.put("uid", String.valueOf(userId));
		map.put("page", String.valueOf(page));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return orders;
		}
		try {
			if(jsonObject.getInt("return") != 1){
				return orders;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return orders;
			}
			orders = new ArrayList<Order>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject orderJson = jsonArray.getJSONObject(i);
				Order order = gson.fromJson(orderJson.toString(), Order.class);
				// With org.json, an order without an "orderGoods" key throws here, which turns the
				// whole page into null, not just that one order.
				JSONArray orderGoodArray = orderJson.getJSONArray("orderGoods");
				if(orderGoodArray!=null && orderGoodArray.length()>0){
					for (int j = 0; j < orderGoodArray.length(); j++) {
						// Called once per element, in array order, on the same Order.
						order.setOrderGoodsConvertItem(gson.fromJson(orderGoodArray.getJSONObject(j).toString(), OrderGoodsConvertItem.class));
					}
				}
				orders.add(order);
			}
		} catch (JSONException e) {
			// Only JSONException is caught, so a Gson mapping error propagates to the caller
			// instead of becoming null.
			e.printStackTrace();
			// Orders already parsed are discarded, so a page is returned whole or not at all.
			orders = null;
		}
		return orders;
	}
	
	/**
	 * 积分订单列表（分页），type=1
	 * @param userId
	 * @param page
	 * @return 订单列表，失败时为 null
	 */
	public static ArrayList<Order> getScoreOrdersType1(String userId ,int page){
		ArrayList<Order> orders = null;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "my_score_order_list");
		map.put("uid", String.valueOf(userId));
		map.put("page", String.valueOf(page));
		// This is the only difference from getScoreOrders: type=1 is added to the request, and the
		// reply is parsed the same way.
		map.put("type", String.valueOf(1));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return orders;
		}
		try {
			if(jsonObject.getInt("return") != 1){
				return orders;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return orders;
			}
			orders = new ArrayList<Order>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject orderJson = jsonArray.getJSONObject(i);
				Order order = gson.fromJson(orderJson.toString(), Order.class);
				JSONArray orderGoodArray = orderJson.getJSONArray("orderGoods");
				if(orderGoodArray!=null && orderGoodArray.length()>0){
					for (int j = 0; j < orderGoodArray.length(); j++) {
						order.setOrderGoodsConvertItem(gson.fromJson(orderGoodArray.getJSONObject(j).toString(), OrderGoodsConvertItem.class));
					}
				}
				orders.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			orders = null;
		}
		return orders;
	}
	
	/**
	 * 积分订单列表（分页），type=2
	 * @param userId
	 * @param page
	 * @return 订单列表，失败时为 null
	 */
	public static ArrayList<Order> getScoreOrdersType2(String userId ,int page){
		ArrayList<Order> orders = null;
		HashMap<String, String> map= new HashMap<String, String>();
		map.put("act", "my_score_order_list");
		map.put("uid", String.valueOf(userId));
		map.put("page", String.valueOf(page));
		// Sends type=2 and is otherwise identical to the two methods above, so any change to the
		// parsing has to be made in all three.
		map.put("type", String.valueOf(2));
		JSONObject jsonObject = DataProvider.doPost(map);
		if(jsonObject == null){
			return orders;
		}
		try {
			if(jsonObject.getInt("return") != 1){
				return orders;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("item");
			if(jsonArray == null){
				return orders;
			}
			orders = new ArrayList<Order>();
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject orderJson = jsonArray.getJSONObject(i);
				// The same Order and orderGoods mapping as in getScoreOrders is applied here,
				// including the page-wide null on a missing "orderGoods" key.
				Order order = gson.fromJson(orderJson.toString(), Order.class);
				JSONArray orderGoodArray = orderJson.getJSONArray("orderGoods");
				if(orderGoodArray!=null && orderGoodArray.length()>0){
					for (int j = 0; j < orderGoodArray.length(); j++) {
						order.setOrderGoodsConvertItem(gson.fromJson(orderGoodArray.getJSONObject(j).toString(), OrderGoodsConvertItem.class));
					}
				}
				orders.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			orders = null;
		}
		return orders;
	}
}
