package com.zalvedex.model.user.collection;

import com.zalvedex.ui.XListViewListener;

/**
 * Pulling the favourite goods down reloads them; pulling up loads their next page.
 */
final class GoodsRefreshListener implements XListViewListener {
	final CollectViewController fragment;

	GoodsRefreshListener(CollectViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.goodsLoader.load();
	}

	@Override
	public final void onLoadMore() {
		fragment.goodsLoader.loadMore();
	}
}
