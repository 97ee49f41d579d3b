/*
 * Opens the shop detail for the store that owns this offer, through Navigator.
 */
package com.zalvedex.model.user.exclusivepreferential;

import android.view.View;

import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.NewMyExclusivePreferentialItem;

/**
 * Opens the shop of the offer, where it can be used.
 */
final class BuyButtonListener implements View.OnClickListener {
	final UserExclusivePreferentialActivity activity;
	private final NewMyExclusivePreferentialItem item;

	BuyButtonListener(UserExclusivePreferentialActivity activity, NewMyExclusivePreferentialItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// getStore_id must hold a decimal integer, or parseInt throws and no shop opens.
		Navigator.openShopDetail(activity, Integer.parseInt(item.getStore_id()));
	}
}
