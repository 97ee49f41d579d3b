/*
 * Volley error listener for the shop detail request. Every VolleyError, whatever its kind, ends in
 * the same fixed toast and leaves the page's current content as it is.
 */
package com.zalvedex.model.shop.supermart.shopview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Tells that the shop could not be loaded.
 */
final class ShopDetailErrorListener implements Response.ErrorListener {

	final ShopHomeFragmentActivity activity;

	ShopDetailErrorListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.showToast("店铺信息加载失败");
	}
}
