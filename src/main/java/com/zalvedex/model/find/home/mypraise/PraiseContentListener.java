package com.zalvedex.model.find.home.mypraise;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulling the list down loads it again from the first page; reaching its end loads the next page.
 */
final class PraiseContentListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final FindMyPraiseFragment fragment;

	PraiseContentListener(FindMyPraiseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page = 1;
		fragment.refreshList();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadMoreList();
	}
}
