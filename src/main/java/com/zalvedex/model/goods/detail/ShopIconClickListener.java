package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Opens the shop of the goods shown, from its icon.
 */
final class ShopIconClickListener implements View.OnClickListener {

	final GoodsDetailFragmentActivity activity;

	ShopIconClickListener(GoodsDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openStoreContact();
	}

}
