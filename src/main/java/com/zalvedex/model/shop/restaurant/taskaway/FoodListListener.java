package com.zalvedex.model.shop.restaurant.taskaway;

import com.zalvedex.ui.XListViewListener;

/**
 * Pulling the dishes down loads them again; they all come in one page, so there is no more.
 */
final class FoodListListener implements XListViewListener {

	final EatShopFragment fragment;

	FoodListListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.dataLoader.load();
	}

	@Override
	public void onLoadMore() {
		fragment.foodList.stopLoadMore();
	}
}
