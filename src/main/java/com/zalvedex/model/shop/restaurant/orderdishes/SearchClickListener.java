/*
 * Passes each click of its view to the fragment's showSearchPanel. It ignores which view was
 * clicked and keeps no state.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

/**
 * The search button: shows the search panel.
 */
final class SearchClickListener implements View.OnClickListener {

	final EatShopOrderFragment fragment;

	SearchClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.showSearchPanel();
	}
}
