package com.zalvedex.model.shop.supermart.shopview;

import android.view.View;

/**
 * Slides out the shop's details (the left menu).
 */
final class MenuInfoClickListener implements View.OnClickListener {

	final ShopHomeFragmentActivity activity;

	MenuInfoClickListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.getSlidingMenu().showMenu();
	}
}
