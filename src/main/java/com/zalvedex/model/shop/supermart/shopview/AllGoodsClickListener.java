/*
 * Click handler on the shop page that opens ShopGoodsListActivity for the current store with
 * is_promote 0.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of all the shop's goods.
 */
final class AllGoodsClickListener implements View.OnClickListener {

	final ShopHomeFragmentActivity activity;

	AllGoodsClickListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ShopGoodsListActivity.class);
		intent.putExtra("store_id", activity.storeId);
		// The flag 0 asks for every goods of the shop, while the offers panel
		// (GoodsPanelClickListener) sends 1.
		intent.putExtra("is_promote", 0);
		activity.startActivity(intent);
	}
}
