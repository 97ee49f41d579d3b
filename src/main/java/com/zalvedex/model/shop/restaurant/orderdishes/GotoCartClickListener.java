package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

/**
 * The order button: goes on to the reservation confirm.
 */
final class GotoCartClickListener implements View.OnClickListener {

	final EatShopOrderFragment fragment;

	GotoCartClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onCheckoutClick();
	}
}
