/*
 * Forwards a click to the detail activity's openStoreInfo, so what opening the shop does is
 * decided in that activity alone.
 */
package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Opens the shop of the goods shown.
 */
final class StoreClickListener implements View.OnClickListener {

	final GoodsDetailFragmentActivity activity;

	StoreClickListener(GoodsDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openStoreInfo();
	}

}
