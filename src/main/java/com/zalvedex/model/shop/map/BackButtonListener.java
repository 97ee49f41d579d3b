/*
 * Back button of the shop map: each click finishes the ShopAddressOntoMKMapActivity it was built
 * with.
 */
package com.zalvedex.model.shop.map;

import android.view.View;

/**
 * Closes the map.
 */
final class BackButtonListener implements View.OnClickListener {

	final ShopAddressOntoMKMapActivity activity;

	BackButtonListener(ShopAddressOntoMKMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
