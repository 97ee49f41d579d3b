package com.zalvedex.model.shop.supermart.shopview;

import android.view.View;

import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;

/**
 * Joins or leaves the shop's members (its followers) once the shop is shown; a guest is sent to log in.
 */
final class CollectClickListener implements View.OnClickListener {

	final ShopHomeFragmentActivity activity;

	CollectClickListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (UserSession.user == null) {
			Navigator.openLogin(activity);
		} else if (ShopHomeFragmentActivity.shopItem != null) {
			activity.startShopTask();
		}
	}
}
