/*
 * On click, calls the fragment's refreshFoods and nothing else. The clicked view is not used.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * The search panel's background: hides the panel.
 */
final class SearchDialogClickListener implements View.OnClickListener {

	final EatShopFragment fragment;

	SearchDialogClickListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.refreshFoods();
	}
}
