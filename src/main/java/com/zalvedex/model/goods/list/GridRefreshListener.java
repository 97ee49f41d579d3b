package com.zalvedex.model.goods.list;

import com.zalvedex.library.widget.PullToRefreshGridView;

/**
 * Marks a pull-down refresh; the fragment's own onPullDownToRefresh reloads the first page.
 */
final class GridRefreshListener implements PullToRefreshGridView.OnRefreshListener {

	final GoodsListFragment fragment;

	GridRefreshListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.isRefreshing = true;
		fragment.isLoadingMore = false;
	}
}
