/*
 * Ties the goods list's pull gestures to ScoreShopPage: refresh restarts at page 1, which makes
 * loadGoods clear the list first, and load more asks for the next page.
 */
package com.zalvedex.home;

import com.zalvedex.ui.XListViewListener;

final class GoodsListListener implements XListViewListener {
	final ScoreShopPage owner;
	
	GoodsListListener(ScoreShopPage scoreShopPage) {
		this.owner = scoreShopPage;
	}

	@Override
	public final void onRefresh() {
		owner.loadedPages = 0;
		owner.requestPage = 1;
		owner.loadGoods();
	}

	@Override
	public final void onLoadMore() {
		owner.requestPage++;
		owner.loadGoods();
	}
}
