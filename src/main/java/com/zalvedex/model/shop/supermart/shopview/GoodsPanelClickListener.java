/*
 * Click handler for the offers panel that opens ShopGoodsListActivity for the shop's storeId with
 * is_promote 1; the two all-goods listeners send 0 instead.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of the shop's goods on offer.
 */
final class GoodsPanelClickListener implements View.OnClickListener {

	final ShopHomeFragmentActivity activity;

	GoodsPanelClickListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ShopGoodsListActivity.class);
		intent.putExtra("store_id", activity.storeId);
		intent.putExtra("is_promote", 1);
		activity.startActivity(intent);
	}
}
