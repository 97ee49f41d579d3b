/*
 * Sends the add-collect request for the fragment's store and the signed-in user, then shows the
 * server's info text as a toast. A failure shows the fixed network message.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import com.google.gson.JsonParser;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.UserSession;

import java.util.HashMap;

/**
 * Makes the user a member of the shop (follows it) and says how that went.
 */
final class MemberInfoCallback extends ApiRequest.ApiRequestListener {

	final ShopOperableDetailFragment fragment;

	MemberInfoCallback(ShopOperableDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "mycollectstore");
		params.put("fun", "addcollect");
		// With no signed-in user an empty uid is sent instead of stopping here, and the server's
		// reply decides the outcome.
		params.put("uid", UserSession.user == null ? "" : UserSession.user.getUid());
		params.put("store_id", String.valueOf(fragment.storeId));
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		// Expects the raw reply to be a JSON object with a string info field; any other shape
		// throws while parsing.
		fragment.showToast(JsonParser.parseString(response).getAsJsonObject().get("info").getAsString());
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		fragment.showToast("网络不给力，请稍后再试");
	}
}
