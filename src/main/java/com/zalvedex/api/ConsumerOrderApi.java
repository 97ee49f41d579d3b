/*
 * Requests the user's "my_otherconsume_list" in three variants that share one parsing path. All
 * three always ask for page 1, and they differ only in the "type" parameter, which is absent, 1 or
 * 2. Each binds the "item" array to ConsumerOrder objects with Gson. Each returns null on no
 * reply, on a return value other than 1, or on any JSON error.
 */
package com.zalvedex.api;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.ConsumerOrder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsumerOrderApi {

	/**
	 * Sends no "type" field at all. Only the first page is ever requested, so entries beyond it
	 * cannot be reached through these methods.
	 */
	public static ArrayList<ConsumerOrder> getConsumerOrders(String uid) {
		ArrayList<ConsumerOrder> list = null;

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "my_otherconsume_list");
		params.put("uid", String.valueOf(uid));
        // The page number is hard-coded, so repeated calls return the same page.
        params.put("page", String.valueOf(1));
		JSONObject jsonObject = DataProvider.doPost(params);
		if (jsonObject == null)
			return list;

		try {
			// Any code other than 1 leaves list as null, the same result as a network failure.
			if (jsonObject.getInt("return") == 1) {
				JSONArray jsonArray = jsonObject.getJSONArray("item");
				if (jsonArray != null) {
					Gson gson = new Gson();
					list = new ArrayList<ConsumerOrder>();
					for (int i = 0; i < jsonArray.length(); i++) {
						list.add(gson.fromJson(jsonArray.getJSONObject(i)
								.toString(), ConsumerOrder.class));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Drops entries parsed before the error, so the result is either complete or null.
			list = null;
		}
		return list;
	}

    /**
     * Same request and parsing as getConsumerOrders, with "type" set to "1".
     */
    public static ArrayList<ConsumerOrder> getConsumerOrdersByType1(String uid) {
        ArrayList<ConsumerOrder> list = null;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("act", "my_otherconsume_list");
        params.put("uid", String.valueOf(uid));
        params.put("page", String.valueOf(1));
        params.put("type", String.valueOf(1));
        JSONObject jsonObject = DataProvider.doPost(params);
        if (jsonObject == null)
            return list;

        try {
            if (jsonObject.getInt("return") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("item");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    list = new ArrayList<ConsumerOrder>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(gson.fromJson(jsonArray.getJSONObject(i)
                                .toString(), ConsumerOrder.class));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON error, including one in a single element, makes the whole result null.
            list = null;
        }
        return list;
    }

    /**
     * Same request and parsing as getConsumerOrders, with "type" set to "2".
     */
    public static ArrayList<ConsumerOrder> getConsumerOrdersByType2(String uid) {
        ArrayList<ConsumerOrder> list = null;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("act", "my_otherconsume_list");
        params.put("uid", String.valueOf(uid));
        params.put("page", String.valueOf(1));
        params.put("type", String.valueOf(2));
        JSONObject jsonObject = DataProvider.doPost(params);
        if (jsonObject == null)
            return list;

        try {
            if (jsonObject.getInt("return") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("item");
                if (jsonArray != null) {
                    Gson gson = new Gson();
                    list = new ArrayList<ConsumerOrder>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(gson.fromJson(jsonArray.getJSONObject(i)
                                .toString(), ConsumerOrder.class));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // As in the other variants, a partial list is never returned.
            list = null;
        }
        return list;
    }

 }
