package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * The search button searches the typed text.
 */
final class SearchClickListener implements View.OnClickListener {

	final SearchGoodsFragment fragment;

	SearchClickListener(SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// The keyboard is closed first, using the tapped button's window token; the trimmed text,
		// which may be empty, then goes to search().
		SearchGoodsFragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		fragment.search(fragment.searchInput.getText().toString().trim());
	}
}
