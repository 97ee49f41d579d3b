/*
 * On click, calls the fragment's showCartSummary and nothing else. The clicked view is not used.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * The search button: shows the search panel.
 */
final class SearchClickListener implements View.OnClickListener {

	final EatShopFragment fragment;

	SearchClickListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.showCartSummary();
	}
}
