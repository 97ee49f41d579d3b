package com.zalvedex.model.cart;

import com.zalvedex.utils.Navigator;

/**
 * Back to the index from the cart's own activity: opens the index and closes the cart.
 */
final class CartBackListener implements NewCartFragment.OnBackListener {

	final CartActivity activity;

	CartBackListener(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBack() {
		Navigator.openIndex(activity);
		activity.finish();
	}
}
