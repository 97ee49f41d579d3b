package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

/**
 * The arrow of the bottom bar: shows or hides the picked dishes.
 */
final class CartToggleClickListener implements View.OnClickListener {

	final EatShopOrderFragment fragment;

	CartToggleClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onCartButtonClick();
	}
}
