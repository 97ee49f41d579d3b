package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Opens the shop of the goods shown, from its address.
 */
final class AddressClickListener implements View.OnClickListener {

	final GoodsDetailFragmentActivity activity;

	AddressClickListener(GoodsDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openStoreMap();
	}

}
