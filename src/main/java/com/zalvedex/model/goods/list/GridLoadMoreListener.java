package com.zalvedex.model.goods.list;

import com.zalvedex.library.widget.PullToRefreshGridView;

/**
 * Marks that the grid reached its end; the fragment's own onPullUpToRefresh loads the next page.
 */
final class GridLoadMoreListener implements PullToRefreshGridView.OnLoadMoreListener {

	final GoodsListFragment fragment;

	GridLoadMoreListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		fragment.isLoadingMore = true;
	}
}
