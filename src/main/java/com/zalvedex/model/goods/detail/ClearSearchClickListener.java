package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Empties the search input; SearchTextWatcher then shows the history again.
 */
final class ClearSearchClickListener implements View.OnClickListener {

	final SearchGoodsFragment fragment;

	ClearSearchClickListener(SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.searchInput.setText("");
	}
}
