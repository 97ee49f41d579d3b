/*
 * Calls the fragment's finishActivity on each click of its view. The view is not examined and no
 * state is kept.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * The back button: closes the menu.
 */
final class BackClickListener implements View.OnClickListener {

	final EatShopFragment fragment;

	BackClickListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.finishActivity();
	}
}
