package com.zalvedex.model.find.home.home;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulling the list down loads it again from the first page; reaching its end loads the next page.
 */
final class ChanelListRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final FindHomeChanelListFragment fragment;

	ChanelListRefreshListener(FindHomeChanelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.pageIndex = 1;
		fragment.onRefreshData();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.onLoadMoreData();
	}
}
