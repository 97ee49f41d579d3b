/*
 * Turns list refresh and load-more requests into ShopGoodsListActivity.loadPage calls.
 */
package com.zalvedex.ac.gooddetail;

import com.zalvedex.ui.XListViewListener;

final class ShopGoodsPageListener implements XListViewListener {
	final ShopGoodsListActivity activity;

	ShopGoodsPageListener(ShopGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.pageNumber = 1;
		activity.pageOffset = 0;
		ShopGoodsListActivity.loadPage(activity, activity.pageNumber);
	}

	@Override
	public final void onLoadMore() {
		// The next page follows the last accepted one: an offset of 3 requests page 4, which
		// ShopGoodsHandler accepts as the offset plus one.
		activity.pageNumber = activity.pageOffset + 1;
		ShopGoodsListActivity.loadPage(activity, activity.pageNumber);
	}
}
