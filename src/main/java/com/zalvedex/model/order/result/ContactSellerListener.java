/*
 * Click listener for a row of CartInReserverConfirmFragment's adapter; it opens the dialer
 * prefilled with "tel:" and the cart's telephone, leaving the call to the user.
 */
package com.zalvedex.model.order.result;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvedex.vo.Cart;

/**
 * A reserved goods' contact button: dials its shop.
 */
final class ContactSellerListener implements View.OnClickListener {

	final CartInReserverConfirmFragment.CartAdapter adapter;
	private final Cart cart;

	ContactSellerListener(CartInReserverConfirmFragment.CartAdapter adapter, Cart cart) {
		this.adapter = adapter;
		this.cart = cart;
	}

	@Override
	public final void onClick(View view) {
		view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cart.getTel())));
	}
}
