package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * The arrow of the bottom bar: shows or hides the picked dishes.
 */
final class HideShowClickListener implements View.OnClickListener {

	final EatShopFragment fragment;

	HideShowClickListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.refreshCartPanel();
	}
}
