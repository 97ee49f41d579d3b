/*
 * Parses the cart reply with Gson, then passes the stores and update ids to the fragment,
 * refreshes its summary, and shows either the empty panel or the content panel. Any parse error,
 * or a result_flag other than 100, ends the refresh and shows the failure panel.
 */
package com.zalvedex.model.cart;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zalvedex.vo.NewCartItem;

import java.util.ArrayList;

/**
 * Reply of the cart request, taken as text: {result_flag, config_msg, data: {cart_list: [stores],
 * update_ids: [goods ids the server no longer sells]}}. result_flag 100 means success.
 */
final class CartRequestSuccessListener implements Response.Listener<String> {

	final NewCartFragment fragment;

	CartRequestSuccessListener(NewCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(String response) {
		ArrayList<NewCartItem> stores;
		ArrayList<Integer> updateIds;
		try {
			JsonObject reply = JsonParser.parseString(response).getAsJsonObject();
			// A missing result_flag makes get return null and this call throw, which the catch
			// below turns into a failure.
			if (reply.get("result_flag").getAsInt() != 100) {
				fail();
				return;
			}
			JsonObject data = reply.getAsJsonObject("data");
			Gson gson = new Gson();
			stores = gson.fromJson(data.get("cart_list"), new TypeToken<ArrayList<NewCartItem>>() {
			}.getType());
			updateIds = new ArrayList<Integer>();
			if (data.has("update_ids")) {
				for (JsonElement id : data.getAsJsonArray("update_ids")) {
					updateIds.add(id.getAsInt());
				}
			}
		} catch (RuntimeException e) {
			fail();
			return;
		}
		// Gson returns null when cart_list is null or absent, and that case is treated as an empty
		// cart.
		if (stores == null) {
			stores = new ArrayList<NewCartItem>();
		}
		fragment.processCartItems(stores, updateIds);
		fragment.updateSummary();
		if (stores.size() <= 0) {
			fragment.showEmpty();
		} else {
			fragment.showContent();
			fragment.showCartItems(stores);
		}
	}

	private void fail() {
		fragment.cartList.onRefreshComplete();
		fragment.showFailure();
	}
}
