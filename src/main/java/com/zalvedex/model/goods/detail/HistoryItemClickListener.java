/*
 * Positions index fragment.history directly, so the list must have no header; a row without
 * "search_name" passes null to search().
 */
package com.zalvedex.model.goods.detail;

import android.view.View;
import android.widget.AdapterView;

/**
 * A history, hot or suggested keyword row searches its keyword.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final SearchGoodsFragment fragment;

	HistoryItemClickListener(SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String keyword = fragment.history.get(position).get("search_name");
		fragment.search(keyword);
	}
}
