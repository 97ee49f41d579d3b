package com.zalvedex.model.find.home.nearpeople;

import com.zalvedex.library.widget.PullToRefreshGridView;

/**
 * Reaching the end of the grid loads the page after the last one shown, under the filter chosen
 * last.
 */
final class LoadMoreListener implements PullToRefreshGridView.OnLoadMoreListener {

	final FindHomeNearPeopleFragment fragment;

	LoadMoreListener(FindHomeNearPeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		fragment.loadPeople(fragment.page + 1, fragment.searchKeyword);
	}
}
