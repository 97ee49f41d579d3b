/*
 * Retrieves a user's score-exchange orders page by page, optionally filtered by usage status. Each
 * method posts "my_score_order_list" with uid and page, and the filtered variants add a "type" of
 * 1 or 2. Each requires "return" to equal 1 and builds an Order from each "item" entry. The goods
 * inside an order arrive as a nested "orderGoods" array, which is parsed entry by entry into
 * OrderGoodsConvertItem objects and handed to the order one at a time.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Order;
import com.zalvedex.vo.OrderGoodsConvertItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertData {

	/** key of http post method */
	private static final String GET_ORDER_LIST = "my_score_order_list";

	// 1:未使用，2：已使用
	private static final int NOT_USE = 1;

	private static final int USED = 2;

	/**
	 * Unfiltered: no "type" parameter is sent.
	 */
	public static ArrayList<Order> getOrderList(int uid, int page) {
		// Null on no reply, a failure code or any JSON error; an empty page gives an empty list.
		ArrayList<Order> mOrderList = null;
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", GET_ORDER_LIST);
		parameter.put("uid", String.valueOf(uid));
		parameter.put("page", String.valueOf(page));
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null)
			return null;
		try {
			if (json.getInt("return") != 1)
				return null;
			JSONArray array = json.getJSONArray("item");
			if (array == null)
				return null;
			Gson gson = new Gson();
			mOrderList = new ArrayList<Order>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Order order = gson.fromJson(object.toString(), Order.class);
				// getJSONArray throws when "orderGoods" is missing, so one order without that key
				// makes the whole page null; an empty array just skips the inner loop.
				JSONArray convertItems = object.getJSONArray("orderGoods");
				if (convertItems != null && convertItems.length() > 0) {

					for (int j = 0; j < convertItems.length(); j++) {
						OrderGoodsConvertItem cart = gson.fromJson(
								convertItems.getJSONObject(j).toString(),
								OrderGoodsConvertItem.class);
						// Called once per goods entry in array order, so for an order with three
						// goods the setter runs three times, the last time with the third entry.
						order.setOrderGoodsConvertItem(cart);
					}
				}
				mOrderList.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// One malformed order or goods entry discards every order already built for this page.
			mOrderList = null;
		}
		return mOrderList;

	}

	public static ArrayList<Order> getNotUse(int uid, int page) {
		ArrayList<Order> mOrderList = null;
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", GET_ORDER_LIST);
		parameter.put("uid", String.valueOf(uid));
		parameter.put("page", String.valueOf(page));
		// Type 1 restricts the page to orders not yet used.
		parameter.put("type", String.valueOf(NOT_USE));
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null)
			return null;
		try {
			if (json.getInt("return") != 1)
				return null;
			JSONArray array = json.getJSONArray("item");
			if (array == null)
				return null;
			Gson gson = new Gson();
			mOrderList = new ArrayList<Order>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Order order = gson.fromJson(object.toString(), Order.class);
				JSONArray convertItems = object.getJSONArray("orderGoods");
				if (convertItems != null && convertItems.length() > 0) {

					for (int j = 0; j < convertItems.length(); j++) {
						OrderGoodsConvertItem cart = gson.fromJson(
								convertItems.getJSONObject(j).toString(),
								OrderGoodsConvertItem.class);
						order.setOrderGoodsConvertItem(cart);
					}
				}
				mOrderList.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mOrderList = null;
		}
		return mOrderList;
	}

	public static ArrayList<Order> getUsed(int uid, int page) {
		ArrayList<Order> mOrderList = null;
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", GET_ORDER_LIST);
		parameter.put("uid", String.valueOf(uid));
		parameter.put("page", String.valueOf(page));
		// Type 2 restricts the page to used orders.
		parameter.put("type", String.valueOf(USED));
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null)
			return null;
		try {
			if (json.getInt("return") != 1)
				return null;
			JSONArray array = json.getJSONArray("item");
			if (array == null)
				return null;
			Gson gson = new Gson();
			mOrderList = new ArrayList<Order>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Order order = gson.fromJson(object.toString(), Order.class);
				JSONArray convertItems = object.getJSONArray("orderGoods");
				if (convertItems != null && convertItems.length() > 0) {

					for (int j = 0; j < convertItems.length(); j++) {
						OrderGoodsConvertItem cart = gson.fromJson(
								convertItems.getJSONObject(j).toString(),
								OrderGoodsConvertItem.class);
						order.setOrderGoodsConvertItem(cart);
					}
				}
				mOrderList.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mOrderList = null;
		}
		return mOrderList;
	}

}
