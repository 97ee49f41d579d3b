/*
 * As the dish list scrolls, picks the last category whose first-dish position is below
 * firstVisibleItem and marks it selected in the category adapter.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.widget.AbsListView;

/**
 * Marks the category of the first dish in sight.
 */
final class GoodsScrollListener implements AbsListView.OnScrollListener {

	final EatShopOrderFragment fragment;

	GoodsScrollListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int index = -1;
		for (int i = 0; i < fragment.categoryPositions.size(); i++) {
			// Strictly less-than. For example, positions [0, 2, 3] with firstVisibleItem 3 give
			// index 1. With firstVisibleItem 0 nothing matches.
			if (fragment.categoryPositions.get(i) < firstVisibleItem) {
				index = i;
			}
		}
		// With no match (index -1), or with a position list longer than the categories, the
		// selection is left as it was.
		if (index >= 0 && fragment.categories != null && index < fragment.categories.size()) {
			fragment.categoryAdapter.setSelectedCategoryId(fragment.categories.get(index).getCategory_id());
			fragment.categoryAdapter.notifyDataSetChanged();
		}
	}
}
