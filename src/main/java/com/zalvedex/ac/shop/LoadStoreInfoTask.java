/*
 * Requests the store's details by posting act=storeview with the store id and photos=1, parses the
 * JSON reply into a Shop with Gson, and signals message 2. Nothing happens when storeId is 0.
 */
package com.zalvedex.ac.shop;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Shop;

import java.util.HashMap;

import org.json.JSONObject;

final class LoadStoreInfoTask implements Runnable {
	final ShopActivity activity;

	LoadStoreInfoTask(ShopActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.storeId != 0) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("act", "storeview");
			map.put("store_id", String.valueOf(activity.storeId));
			map.put("photos", "1");
			JSONObject object = DataProvider.doPost(map);
			// A null reply sets activity.shop to null instead of failing. Shop is assigned before
			// message 2 is sent, so the handler reads the new value.
			activity.shop = object == null ? null : new Gson().fromJson(
					object.toString(), Shop.class);
			activity.handler.sendEmptyMessage(2);
		}
	}
}
