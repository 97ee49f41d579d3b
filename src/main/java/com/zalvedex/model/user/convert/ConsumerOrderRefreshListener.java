package com.zalvedex.model.user.convert;

import com.zalvedex.ui.XListViewListener;

/**
 * Pulling down reloads the tab shown; pulling up loads its next page.
 */
final class ConsumerOrderRefreshListener implements XListViewListener {
	final ConsumerOrderActivity activity;

	ConsumerOrderRefreshListener(ConsumerOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loader.load();
	}

	@Override
	public final void onLoadMore() {
		activity.loader.loadMore();
	}
}
