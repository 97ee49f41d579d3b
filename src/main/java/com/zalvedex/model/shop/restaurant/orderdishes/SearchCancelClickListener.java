/*
 * Passes each click of its view to the fragment's onSearchCancelClick. It ignores which view was
 * clicked and keeps no state.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

/**
 * The search panel's cancel: hides the panel.
 */
final class SearchCancelClickListener implements View.OnClickListener {

	final EatShopOrderFragment fragment;

	SearchCancelClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onSearchCancelClick();
	}
}
