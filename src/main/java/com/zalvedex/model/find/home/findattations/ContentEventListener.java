package com.zalvedex.model.find.home.findattations;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulling the list down loads it again from the first page; reaching its end loads the next page.
 */
final class ContentEventListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final FindHomeAttentionContentsFragment fragment;

	ContentEventListener(FindHomeAttentionContentsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page = 1;
		fragment.refreshContents();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.onLoadMore();
	}
}
