/*
 * Loads and shows one shop's reserved goods for ReserveOrderConfirmFragment as an ApiRequest
 * listener. onPreRequest shows the loading layout. onRequest fills the fragment's carts from the
 * local reservation cart. onPostRequest copies the carts into the display list, totals them and
 * sets a fresh CartAdapter.
 */
package com.zalvedex.model.order.reservorder;

import android.view.View;

import com.zalvedex.mtools.dao.SubscribeCartDao;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.DateUtils;
import com.zalvedex.vo.Cart;

/**
 * Shows the reserved goods: those handed in, else the shop's reserved goods in the local cart, and
 * what they come to.
 */
final class CartLoadCallback extends ApiRequest.RequestListener {

	final ReserveOrderConfirmFragment fragment;

	CartLoadCallback(ReserveOrderConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPreRequest() {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequest() {
		// Carts handed in are kept; only a null list falls back to the shop's local rows.
		if (fragment.carts == null) {
			fragment.carts = new SubscribeCartDao(fragment.getActivity()).getCartsByStore(fragment.storeId);
		}
	}

	@Override
	public void onPostRequest() {
		// A detached fragment has no activity, so its views are left untouched.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.displayCarts.clear();
		fragment.displayCarts.addAll(fragment.carts);
		float amount = 0;
		// Sums price times quantity, e.g. carts of 3.5 x 2 and 1.0 x 1 give 8.0.
		for (Cart cart : fragment.carts) {
			amount += cart.getPrice() * cart.getNum();
		}
		fragment.amountPaidText.setText(DateUtils.formatPrice(amount));
		fragment.cartListView.setAdapter(fragment.new CartAdapter());
	}
}
