/*
 * Passes each click of its view to the fragment's hideSearchPanel. It ignores which view was
 * clicked and keeps no state.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

/**
 * The search panel's background: hides the panel.
 */
final class SearchDialogClickListener implements View.OnClickListener {

	final EatShopOrderFragment fragment;

	SearchDialogClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.hideSearchPanel();
	}
}
