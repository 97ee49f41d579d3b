package com.zalvedex.model.cart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The cart request failed: ends the pull-to-refresh and shows the failure panel.
 */
final class CartRequestErrorListener implements Response.ErrorListener {

	final NewCartFragment fragment;

	CartRequestErrorListener(NewCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.cartList.onRefreshComplete();
		fragment.showFailure();
	}
}
