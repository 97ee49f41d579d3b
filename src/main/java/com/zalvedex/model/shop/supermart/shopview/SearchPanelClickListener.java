/*
 * Click handler that opens ShopSearchActivity for this shop. It passes activity.storeId under the
 * camel-case extra "storeId", unlike the "store_id" key used for the goods lists.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.content.Intent;
import android.view.View;

/**
 * Opens the search in this shop.
 */
final class SearchPanelClickListener implements View.OnClickListener {

	final ShopHomeFragmentActivity activity;

	SearchPanelClickListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, ShopSearchActivity.class).putExtra("storeId", activity.storeId));
	}
}
