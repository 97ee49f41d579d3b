/*
 * Submits a store review for ShopEvaluationFragment. getParams reads the user id, store id,
 * trimmed text and rating at the moment the request is built. onPostRun shows the server's info
 * message and finishes the activity when return is 1.
 */
package com.zalvedex.model.shop.comment;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.UserSession;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends the review (its text and the delivery speed stars, 0 to 10) and closes the screen once it is
 * taken.
 */
final class ApiRequestListener extends ApiRequest.ApiRequestListener {

	final ShopEvaluationFragment fragment;

	ApiRequestListener(ShopEvaluationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "storecomment_add");
		params.put("uid", UserSession.user.getUid());
		params.put("store_id", String.valueOf(fragment.storeId));
		params.put("content", fragment.contentInput.getText().toString().trim());
		// The rating bar's value is doubled and rounded: 3.5 stars gives point 7, and 4.3 gives
		// 8.6, which rounds to 9.
		params.put("point", String.valueOf(Math.round(fragment.speedRatingBar.getRating() * 2)));
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		if (fragment.getActivity() == null) {
			return;
		}
		// A reply that cannot be parsed as JSON shows the generic failure toast instead.
		try {
			JSONObject json = new JSONObject(response);
			fragment.showToast(json.optString("info"));
			if (json.optInt("return") == 1) {
				fragment.getActivity().finish();
			}
		} catch (Exception e) {
			fragment.showToast("评价失败，请稍后重试");
		}
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		if (fragment.getActivity() != null) {
			fragment.showToast("评价失败，请稍后重试");
		}
	}
}
