package com.zalvedex.model.shop.supermart.shopview;

import android.view.View;

/**
 * Slides out the shop's goods categories (the right menu).
 */
final class MenuClassClickListener implements View.OnClickListener {

	final ShopHomeFragmentActivity activity;

	MenuClassClickListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.getSlidingMenu().showSecondaryMenu();
	}
}
