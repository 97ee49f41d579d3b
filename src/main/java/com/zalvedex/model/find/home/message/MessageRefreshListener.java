package com.zalvedex.model.find.home.message;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulling down fetches all messages again; reaching the end of the grid asks for the next page.
 */
final class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final FindForMessageFragment fragment;

	MessageRefreshListener(FindForMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page++;
		fragment.loadPage(fragment.page);
	}
}
