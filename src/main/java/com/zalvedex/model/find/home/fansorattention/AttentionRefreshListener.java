package com.zalvedex.model.find.home.fansorattention;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulling the grid down loads the first page again; reaching its end loads the page after the last
 * one shown.
 */
final class AttentionRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final FindForAttentionFragment fragment;

	AttentionRefreshListener(FindForAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadPage(1);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadPage(fragment.page + 1);
	}
}
