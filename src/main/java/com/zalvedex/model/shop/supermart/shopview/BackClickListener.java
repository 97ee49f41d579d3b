/*
 * Click handler that finishes the shop page activity, returning to the screen that opened it.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.view.View;

/**
 * Closes the shop page.
 */
final class BackClickListener implements View.OnClickListener {

	final ShopHomeFragmentActivity activity;

	BackClickListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
