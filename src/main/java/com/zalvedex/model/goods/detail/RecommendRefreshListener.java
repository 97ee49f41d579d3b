/*
 * A header pull reloads the recommended goods through the fragment's loader; RecommendLoadCallback
 * then replaces the grid's list and adapter.
 */
package com.zalvedex.model.goods.detail;

import com.zalvedex.model.goods.detail.ui.GoodsDetailPullToRefreshView;

/**
 * Loads the recommended goods again.
 */
final class RecommendRefreshListener implements GoodsDetailPullToRefreshView.OnHeaderRefreshListener {

	final GoodsRecommedGoodsFragment fragment;

	RecommendRefreshListener(GoodsRecommedGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(GoodsDetailPullToRefreshView view) {
		this.fragment.loader.load();
	}

}
