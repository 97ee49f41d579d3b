package com.zalvedex.ac.shop;

import com.zalvedex.ui.XListViewListener;

final class ShopPagerListener implements XListViewListener {
	final ShopActivity activity;

	ShopPagerListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// Refresh restarts at page 1 with no page accepted.
		activity.homePage = 1;
		activity.homePageIndex = 0;
		ShopActivity.loadHomeGoodsPage(activity, activity.homePage);
	}

	@Override
	public final void onLoadMore() {
		// Asks for the page after the last accepted one. ShopHandler keeps it only if it follows
		// homePageIndex.
		activity.homePage = activity.homePageIndex + 1;
		ShopActivity.loadHomeGoodsPage(activity, activity.homePage);
	}
}
