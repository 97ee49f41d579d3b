package com.zalvedex.model.find.home.nearpeople;

import com.zalvedex.library.widget.PullToRefreshGridView;

/**
 * Pulling the grid down loads the first page again, under the filter chosen last.
 */
final class RefreshListener implements PullToRefreshGridView.OnRefreshListener {

	final FindHomeNearPeopleFragment fragment;

	RefreshListener(FindHomeNearPeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadPeople(1, fragment.searchKeyword);
	}
}
