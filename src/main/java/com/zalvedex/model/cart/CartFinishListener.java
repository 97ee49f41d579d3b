/*
 * Reached through the fragment's finish notification, as from the empty cart's collect button. It
 * finishes the activity given at construction.
 */
package com.zalvedex.model.cart;

/**
 * Closes the cart's own activity.
 */
final class CartFinishListener implements NewCartFragment.OnFinishListener {

	final CartActivity activity;

	CartFinishListener(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.finish();
	}
}
