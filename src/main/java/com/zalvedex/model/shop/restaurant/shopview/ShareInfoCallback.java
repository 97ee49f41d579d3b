/*
 * Requests the app's share text. On the reply, it joins the shop's name, the reply's content and
 * its url with spaces, puts that into the share service, and opens the share panel on the
 * fragment's activity.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvedex.utils.ApiRequest;

import java.util.HashMap;

/**
 * Fetches the app's share text and offers the shop with it to the share panel.
 */
final class ShareInfoCallback extends ApiRequest.ApiRequestListener {

	final ShopOperableDetailFragment fragment;

	ShareInfoCallback(ShopOperableDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "share_app");
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		JsonObject reply = JsonParser.parseString(response).getAsJsonObject();
		// shopInfo is the static that ShopDetailResponseListener sets. If it is still null the
		// name part is empty, so name N, content C and url U give "N C U", and with no shop they
		// give " C U".
		String name = ShopOperableDetailFragment.shopInfo == null ? "" : ShopOperableDetailFragment.shopInfo.getName();
		fragment.shareService.setShareContent(name + " " + reply.get("content").getAsString() + " "
				+ reply.get("url").getAsString());
		fragment.shareService.openShare(fragment.getActivity(), false);
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		// Any request failure gets the fixed network message, and no share panel is opened.
		fragment.showToast("网络不给力，请稍后再试");
	}
}
