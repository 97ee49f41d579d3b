/*
 * Back button of the dish menu: each click is passed on to the fragment's onBackClick, which
 * decides what back does.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

/**
 * The back button: closes the menu.
 */
final class BackClickListener implements View.OnClickListener {

	final EatShopOrderFragment fragment;

	BackClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onBackClick();
	}
}
