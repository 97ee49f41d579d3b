package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

/**
 * The bottom bar: shows or hides the picked dishes.
 */
final class CartLayoutClickListener implements View.OnClickListener {

	final EatShopOrderFragment fragment;

	CartLayoutClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onCartLayoutClick();
	}
}
