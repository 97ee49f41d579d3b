package com.zalvedex.model.shop.supermart.shopview;

import com.zalvedex.ui.XListViewListener;

/**
 * Pulling the results down searches again; reaching their end loads the next page.
 */
final class SearchListListener implements XListViewListener {

	final ShopSearchFragment fragment;

	SearchListListener(ShopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loader.load();
	}

	@Override
	public void onLoadMore() {
		fragment.loader.loadMore();
	}
}
