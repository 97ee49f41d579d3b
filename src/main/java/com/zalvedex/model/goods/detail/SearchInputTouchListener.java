package com.zalvedex.model.goods.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the search input focuses it and brings up the keyboard.
 */
final class SearchInputTouchListener implements View.OnTouchListener {

	final SearchGoodsFragment fragment;

	SearchInputTouchListener(SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.searchInput.requestFocus();
			SearchGoodsFragment.inputMethodManager.showSoftInput(fragment.searchInput, 0);
		}
		// The input keeps its own touch handling (cursor placement).
		return false;
	}
}
