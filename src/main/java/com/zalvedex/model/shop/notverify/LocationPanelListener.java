/*
 * Each click sends a fresh shop_detail request for the fragment's storeId. The map opens only for
 * a reply whose data object parses, using the store's xpoint, ypoint and name.
 */
package com.zalvedex.model.shop.notverify;

import android.view.View;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.Navigator;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Looks up where the shop stands (its xpoint and ypoint) and shows it on the map.
 */
final class LocationPanelListener implements View.OnClickListener {

	final ShopNotVerifyDetailFragment fragment;

	LocationPanelListener(ShopNotVerifyDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		new ApiRequest(new ApiRequest.ApiRequestListener() {
			@Override
			public HashMap<String, String> getParams() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("act", "shop_detail");
				params.put("store_id", String.valueOf(fragment.storeId));
				return params;
			}

			@Override
			public void onPreRun(String action, String url) {
			}

			@Override
			public void onPostRun(String action, String response, ApiRequest rObj) {
				JSONObject shop = null;
				// A malformed reply leaves shop null, so nothing opens, and the detached check
				// keeps a late reply from starting the map with no activity.
				try {
					shop = new JSONObject(response).optJSONObject("data");
				} catch (Exception e) {
					// no shop
				}
				if (shop == null || fragment.getActivity() == null) {
					return;
				}
				// The coordinates are passed on as strings, just as the server sent them.
				Navigator.showLocation(fragment.getActivity(), shop.optString("xpoint"), shop.optString("ypoint"),
						shop.optString("name"));
			}

			@Override
			public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
				if (fragment.getActivity() != null) {
					fragment.showToast("店铺位置加载失败");
				}
			}
		}).execute();
	}
}
