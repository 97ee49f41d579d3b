package com.zalvedex.model.order.list;

import com.zalvedex.ui.XListViewListener;

/**
 * Pulling the order list down reloads its first page; pulling it up loads the next one.
 */
final class OrderListRefreshListener implements XListViewListener {

	final OrderListFragment fragment;

	OrderListRefreshListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.orderLoader.load();
	}

	@Override
	public void onLoadMore() {
		fragment.orderLoader.loadMore();
	}
}
