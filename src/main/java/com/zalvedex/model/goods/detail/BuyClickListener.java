/*
 * Every tap is passed straight to the activity's increaseQuantity(); this listener checks no bound
 * on the quantity.
 */
package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Raises the detail screen's quantity by one.
 */
final class BuyClickListener implements View.OnClickListener {

	final GoodsDetailFragmentActivity activity;

	BuyClickListener(GoodsDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.increaseQuantity();
	}

}
