package com.zalvedex.model.user.collection;

import com.zalvedex.ui.XListViewListener;

/**
 * Pulling the favourite shops down reloads them; pulling up loads their next page.
 */
final class ShopsRefreshListener implements XListViewListener {
	final CollectViewController fragment;

	ShopsRefreshListener(CollectViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.shopsLoader.load();
	}

	@Override
	public final void onLoadMore() {
		fragment.shopsLoader.loadMore();
	}
}
