/*
 * Retrieves a user's consumption orders one page at a time, either all of them or only those with
 * a given usage status. All three methods build the same "my_otherconsume_list" request with uid
 * and page, and the filtered ones add a "type" of 1 or 2. Each then checks that "return" equals 1
 * and turns the "item" array into ConsumerOrder objects with Gson.
 */
package com.zalvedex.data;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.ConsumerOrder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 消费订单数据处理类
 * 
 */
public class ConsumerOrderData {
	/** key of http post method */
	private static final String GET_ORDER_LIST = "my_otherconsume_list";

	// 1:未使用，2：已使用
	private static final int NOT_USE = 1;

	private static final int USED = 2;

	/**
	 * Sends no "type", so the request is not narrowed to either status.
	 */
	public static ArrayList<ConsumerOrder> getOrderList(int uid, int page) {
		// Null unless the reply parses fully with a "return" of 1; an empty page gives an empty
		// list.
		ArrayList<ConsumerOrder> mOrderList = null;
		// 封装post参数名，值
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", GET_ORDER_LIST);
		parameter.put("uid", String.valueOf(uid));
		// The page is sent exactly as given; no lower bound or page size is applied here.
		parameter.put("page", String.valueOf(page));
		// 执行post方法后的返回结果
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
			mOrderList = new ArrayList<ConsumerOrder>();
			// Entries are appended in the order the server sends them; a malformed entry throws,
			// and the catch discards the whole page.
			for (int i = 0; i < array.length(); i++) {
				ConsumerOrder coupon = gson.fromJson(array.getJSONObject(i)
						.toString(), ConsumerOrder.class);
				mOrderList.add(coupon);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mOrderList = null;
		}
		return mOrderList;

	}

	public static ArrayList<ConsumerOrder> getNotUse(int uid, int page) {
		ArrayList<ConsumerOrder> mOrderList = null;
		// 封装post参数名，值
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", GET_ORDER_LIST);
		parameter.put("uid", String.valueOf(uid));
		parameter.put("page", String.valueOf(page));
		// The only difference from getOrderList: type 1 restricts the page to unused orders.
		parameter.put("type", String.valueOf(NOT_USE));
		// 执行post方法后的返回结果
		JSONObject json = DataProvider.doPost(parameter);
		if (json == null)
			return null;
		try {
			int ret = json.getInt("return");
			if (ret != 1)
				return null;
			JSONArray array = json.getJSONArray("item");
			if (array == null)
				return null;
			Gson gson = new Gson();
			mOrderList = new ArrayList<ConsumerOrder>();
			for (int i = 0; i < array.length(); i++) {
				ConsumerOrder coupon = gson.fromJson(array.getJSONObject(i)
						.toString(), ConsumerOrder.class);
				mOrderList.add(coupon);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mOrderList = null;
		}
		return mOrderList;
	}

	public static ArrayList<ConsumerOrder> getUsed(int uid, int page) {
		ArrayList<ConsumerOrder> mOrderList = null;
		// 封装post参数名，值
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("act", GET_ORDER_LIST);
		parameter.put("uid", String.valueOf(uid));
		parameter.put("page", String.valueOf(page));
		// Same request as getNotUse except type 2, which asks for used orders.
		parameter.put("type", String.valueOf(USED));
		// 执行post方法后的返回结果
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
			mOrderList = new ArrayList<ConsumerOrder>();
			for (int i = 0; i < array.length(); i++) {
				ConsumerOrder coupon = gson.fromJson(array.getJSONObject(i)
						.toString(), ConsumerOrder.class);
				mOrderList.add(coupon);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mOrderList = null;
		}
		return mOrderList;
	}

}
