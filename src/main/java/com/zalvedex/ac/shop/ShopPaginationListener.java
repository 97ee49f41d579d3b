/*
 * Drives paging of the shop's goods list: refresh restarts the search at page 1, and load-more
 * asks for the page after searchPageIndex.
 */
package com.zalvedex.ac.shop;

import com.zalvedex.ui.XListViewListener;

final class ShopPaginationListener implements XListViewListener {
	final ShopActivity activity;

	ShopPaginationListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		this.activity.searchPage = 1;
		this.activity.searchPageIndex = 0;
		this.activity.searchGoods(this.activity.searchPage);
	}

	@Override
	public final void onLoadMore() {
		// searchPageIndex is not advanced here; for example, with the index at 3, every load-more
		// asks for page 4 until the index is updated elsewhere.
		this.activity.searchPage = (1 + this.activity.searchPageIndex);
		this.activity.searchGoods(this.activity.searchPage);
	}
}
