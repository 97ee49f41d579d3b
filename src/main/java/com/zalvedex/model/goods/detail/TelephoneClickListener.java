/*
 * Hands a click straight to the detail activity's callShop and ignores which view was clicked, so
 * one instance can serve several views.
 */
package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Dials the shop of the goods shown.
 */
final class TelephoneClickListener implements View.OnClickListener {

	final GoodsDetailFragmentActivity activity;

	TelephoneClickListener(GoodsDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.callShop();
	}

}
