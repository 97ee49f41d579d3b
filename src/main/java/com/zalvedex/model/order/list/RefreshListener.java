package com.zalvedex.model.order.list;

import com.zalvedex.ui.XListViewListener;

/**
 * Pulling the service order list down reloads its first page; pulling it up loads the next one.
 */
final class RefreshListener implements XListViewListener {

	final OrderServiceListFragment fragment;

	RefreshListener(OrderServiceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.dataLoader.load();
	}

	@Override
	public void onLoadMore() {
		fragment.dataLoader.loadMore();
	}
}
