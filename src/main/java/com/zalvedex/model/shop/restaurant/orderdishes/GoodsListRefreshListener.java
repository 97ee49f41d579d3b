package com.zalvedex.model.shop.restaurant.orderdishes;

import com.zalvedex.ui.XListViewListener;

/**
 * Pulling the dishes down loads them again; they all come in one page, so there is no more.
 */
final class GoodsListRefreshListener implements XListViewListener {

	final EatShopOrderFragment fragment;

	GoodsListRefreshListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.dataLoader.load();
	}

	@Override
	public void onLoadMore() {
		fragment.goodsList.stopLoadMore();
	}
}
