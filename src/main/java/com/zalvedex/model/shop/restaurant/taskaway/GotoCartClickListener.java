package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * The order button: goes on to the takeaway confirm.
 */
final class GotoCartClickListener implements View.OnClickListener {

	final EatShopFragment fragment;

	GotoCartClickListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onCartClicked();
	}
}
