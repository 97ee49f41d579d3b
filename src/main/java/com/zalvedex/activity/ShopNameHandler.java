/*
 * Copies the activity's sourceShops into its shops list and installs a fresh ShopNameAdapter on
 * the shop list.
 */
package com.zalvedex.activity;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.vo.Shop;

final class ShopNameHandler extends Handler {

	final ShopNameActivity activity;

	ShopNameHandler(ShopNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Message contents are ignored; while sourceShops is null nothing changes. Items are
		// copied one by one into the existing shops list, which stays the same object.
		if (this.activity.sourceShops != null) {
			this.activity.shops.clear();
			for (Shop shop : this.activity.sourceShops) {
				this.activity.shops.add(shop);
			}
			this.activity.shopList.setAdapter(new ShopNameAdapter(
					this.activity));
		}
	}
}
