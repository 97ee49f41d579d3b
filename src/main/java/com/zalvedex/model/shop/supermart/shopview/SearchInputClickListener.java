package com.zalvedex.model.shop.supermart.shopview;

import android.view.View;

/**
 * A tap on the search field brings up the keyboard.
 */
final class SearchInputClickListener implements View.OnClickListener {

	final ShopSearchFragment fragment;

	SearchInputClickListener(ShopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.searchInput.requestFocus();
		fragment.inputManager.showSoftInput(fragment.searchInput, 0);
	}
}
