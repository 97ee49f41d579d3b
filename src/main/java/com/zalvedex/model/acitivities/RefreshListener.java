package com.zalvedex.model.acitivities;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulled down, the promotion's goods load again from the first page; pulled up, the next page.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final ActivitesGoodsListFragment fragment;

	RefreshListener(ActivitesGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.onPullDownToRefresh(refreshView);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.onPullUpToRefresh(refreshView);
	}
}
