/*
 * Toggles the user's membership of the store shown by ShopNotVerifyDetailFragment, using the
 * fragment's static shop to choose between delcollect and addcollect. On return 1 it flips
 * has_collect through updateFavoriteView. Otherwise a signed-out user is sent to login, and a
 * signed-in user sees the server's info message.
 */
package com.zalvedex.model.shop.notverify;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Joins the shop's members (follows it), or leaves them when the user is one already.
 */
final class ApiRequestListener extends ApiRequest.ApiRequestListener {

	final ShopNotVerifyDetailFragment fragment;

	ApiRequestListener(ShopNotVerifyDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "mycollectstore");
		// With no signed-in user the uid is sent empty, and onPostRun opens the login screen if
		// the reply is not return 1.
		params.put("uid", UserSession.user == null ? "" : UserSession.user.getUid());
		params.put("store_id", String.valueOf(fragment.storeId));
		params.put("fun", ShopNotVerifyDetailFragment.shop.getHas_collect() == 1 ? "delcollect" : "addcollect");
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
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("return") == 1) {
				// 1 - has_collect turns 1 into 0 and 0 into 1.
				ShopNotVerifyDetailFragment.updateFavoriteView(1 - ShopNotVerifyDetailFragment.shop.getHas_collect());
			} else if (UserSession.user == null) {
				Navigator.openLogin(fragment.getActivity());
			} else {
				fragment.showToast(json.optString("info"));
			}
		} catch (Exception e) {
			fragment.showToast("操作失败，请稍后重试");
		}
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		if (fragment.getActivity() != null) {
			fragment.showToast("操作失败，请稍后重试");
		}
	}
}
