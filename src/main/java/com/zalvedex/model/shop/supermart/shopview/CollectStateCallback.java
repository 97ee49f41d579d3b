/*
 * Request listener run after a follow change. getParams asks for the shop_detail of
 * activity.storeId, and onPostRun replaces the shared static ShopHomeFragmentActivity.shopItem
 * from the reply and rebinds the page through bindShopData.
 */
package com.zalvedex.model.shop.supermart.shopview;

import com.google.gson.Gson;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiRequest.ApiRequestListener;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewShopItem;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reloads the shop after a follow or unfollow, so its member count and the user's membership show anew.
 */
final class CollectStateCallback extends ApiRequestListener {

	final ShopHomeFragmentActivity activity;

	CollectStateCallback(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "shop_detail");
		params.put("store_id", String.valueOf(activity.storeId));
		// The uid is sent only for a logged-in user; for a guest UserSession.user is null and
		// getUid could not be called.
		if (UserSession.user != null) {
			params.put("uid", UserSession.user.getUid());
		}
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		try {
			JSONObject json = new JSONObject(response);
			// Only code "0" with a "data" object updates the page; any other reply, or a body that
			// fails to parse into the catch, leaves it as shown.
			if ("0".equals(json.optString("code")) && json.has("data")) {
				// shopItem is static, so every reader of it, such as ShareClickListener and
				// ShopTaskCallback, sees the new detail.
				ShopHomeFragmentActivity.shopItem = new Gson().fromJson(json.getJSONObject("data").toString(),
						NewShopItem.class);
				activity.bindShopData();
			}
		} catch (Exception e) {
			// the state shown stays
		}
	}

	/**
	 * A network failure does nothing, so the previous shop state stays on screen.
	 */
	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
	}
}
