/*
 * Request listener for the follow button. getParams chooses "addcollect" or "delcollect" from the
 * static shopItem's has_collect. A successful reply updates that state, opens the share dialog for
 * a new member and calls loadCollectState. CollectClickListener starts it only with a logged-in
 * user and a loaded shop, and getParams reads both without a check.
 */
package com.zalvedex.model.shop.supermart.shopview;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiRequest.ApiRequestListener;
import com.zalvedex.utils.UserSession;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Follows the shown shop, or unfollows it when the user follows it already; a new member is welcomed.
 */
final class ShopTaskCallback extends ApiRequestListener {

	final ShopHomeFragmentActivity activity;

	ShopTaskCallback(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "mycollectstore");
		params.put("uid", UserSession.user.getUid());
		params.put("store_id", String.valueOf(activity.storeId));
		// has_collect 1 means the user follows the shop, so the request removes it; any other
		// value adds it.
		params.put("fun", ShopHomeFragmentActivity.shopItem.getHas_collect() == 1 ? "delcollect" : "addcollect");
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		JSONObject json;
		try {
			json = new JSONObject(response);
		} catch (Exception e) {
			activity.showToast("操作失败，请稍后重试");
			return;
		}
		// "return" must be 1; otherwise the server's "info" text is shown and the state is left as
		// it was.
		if (json.optInt("return") != 1) {
			activity.showToast(json.optString("info"));
			return;
		}
		// The value before the change is read first; a value of 0 means the user has just joined,
		// so the dialog opens.
		int before = ShopHomeFragmentActivity.shopItem.getHas_collect();
		ShopHomeFragmentActivity.updateCollectState(before);
		if (before == 0) {
			activity.showShareDialog();
		}
		// Runs on every success, for joining and leaving alike.
		activity.loadCollectState();
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		activity.showToast("操作失败，请稍后重试");
	}
}
