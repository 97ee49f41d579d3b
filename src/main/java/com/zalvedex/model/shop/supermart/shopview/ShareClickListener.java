/*
 * Click handler that shares the shop held in the static ShopHomeFragmentActivity.shopItem, as its
 * name and address joined by one space. Until the shop detail has loaded, a tap does nothing.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.view.View;

import com.zalvedex.vo.NewShopItem;

/**
 * Shares the shown shop: its name and address.
 */
final class ShareClickListener implements View.OnClickListener {

	final ShopHomeFragmentActivity activity;

	ShareClickListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NewShopItem shop = ShopHomeFragmentActivity.shopItem;
		if (shop != null) {
			activity.shareService.setShareContent(shop.getName() + " " + shop.getAddress());
			activity.shareService.openShare(activity, false);
		}
	}
}
