/*
 * Click listener for a reservation cart row that opens the dialer prefilled with "tel:" and the
 * cart's telephone; the user still places the call.
 */
package com.zalvedex.model.order.reservorder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvedex.vo.Cart;

/**
 * A reserved goods' phone button dials its shop.
 */
final class ShopPhoneClickListener implements View.OnClickListener {

	final ReserveOrderConfirmFragment.CartAdapter adapter;
	private final Cart cart;

	ShopPhoneClickListener(ReserveOrderConfirmFragment.CartAdapter adapter, Cart cart) {
		this.adapter = adapter;
		this.cart = cart;
	}

	@Override
	public final void onClick(View view) {
		view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cart.getTel())));
	}
}
