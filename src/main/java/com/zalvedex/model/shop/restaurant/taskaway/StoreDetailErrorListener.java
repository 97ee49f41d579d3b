/*
 * Volley calls onErrorResponse when the request fails. The error itself is not read, and the
 * fragment shows one fixed toast message.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The shop's detail did not come: says so.
 */
final class StoreDetailErrorListener implements Response.ErrorListener {

	final EatShopFragment fragment;

	StoreDetailErrorListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.showToast("网络不给力，请稍后再试");
	}
}
