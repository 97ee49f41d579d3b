/*
 * While the dishes scroll, picks the category whose first-dish position lies before the first
 * visible row and marks it selected in the category list.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.widget.AbsListView;

/**
 * Marks the category of the first dish in sight.
 */
final class FoodScrollListener implements AbsListView.OnScrollListener {

	final EatShopFragment fragment;

	FoodScrollListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Keeps the last i with categoryCounts[i] < firstVisibleItem. For [0, 3, 7] and
		// firstVisibleItem 4 that is 1; at firstVisibleItem 0 nothing matches and no category
		// changes.
		int index = -1;
		for (int i = 0; i < fragment.categoryCounts.size(); i++) {
			if (fragment.categoryCounts.get(i) < firstVisibleItem) {
				index = i;
			}
		}
		if (index >= 0 && fragment.categories != null && index < fragment.categories.size()) {
			fragment.categoryAdapter.setSelectedCategoryId(fragment.categories.get(index).getCategory_id());
			fragment.categoryAdapter.notifyDataSetChanged();
		}
	}
}
