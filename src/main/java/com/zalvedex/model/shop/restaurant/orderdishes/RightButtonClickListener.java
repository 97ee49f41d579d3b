package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

/**
 * The title's right button: opens the shop's page.
 */
final class RightButtonClickListener implements View.OnClickListener {

	final EatShopOrderFragment fragment;

	RightButtonClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.openShopDetail();
	}
}
