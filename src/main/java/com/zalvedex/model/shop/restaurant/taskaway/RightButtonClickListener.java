package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * The title's right button: opens the shop's page.
 */
final class RightButtonClickListener implements View.OnClickListener {

	final EatShopFragment fragment;

	RightButtonClickListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.openShop();
	}
}
