/*
 * A pull-down on the detail grid calls the fragment's onRefreshData. Unlike the paged lists, no
 * page counter is reset here, because the detail shows a single entry.
 */
package com.zalvedex.model.find.home.home;

import com.zalvedex.library.widget.PullToRefreshGridView;

/**
 * Pulling the detail down loads the entry again.
 */
final class ContentDetailRefreshListener implements PullToRefreshGridView.OnRefreshListener {

	final FindHomeContentDetailFragment fragment;

	ContentDetailRefreshListener(FindHomeContentDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.onRefreshData();
	}
}
