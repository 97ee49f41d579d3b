package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * The bottom bar: shows or hides the picked dishes.
 */
final class CartHideShowClickListener implements View.OnClickListener {

	final EatShopFragment fragment;

	CartHideShowClickListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.refreshCartPanelAfterChange();
	}
}
