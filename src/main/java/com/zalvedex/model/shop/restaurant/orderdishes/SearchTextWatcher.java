/*
 * Starts a dish search after each edit by passing the trimmed text to the fragment's searchGoods.
 * The two earlier callbacks do nothing.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search box: each change searches the dishes for what it holds.
 */
final class SearchTextWatcher implements TextWatcher {

	final EatShopOrderFragment fragment;

	SearchTextWatcher(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Blank or whitespace-only text starts no search, so clearing the box changes nothing
		// here. For example, "  soup " searches for "soup".
		if (s.toString().trim().length() > 0) {
			fragment.searchGoods(s.toString().trim());
		}
	}
}
