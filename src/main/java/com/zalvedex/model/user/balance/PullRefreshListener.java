package com.zalvedex.model.user.balance;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulling down reloads the first page; scrolling to the end asks for the page after the last one
 * shown.
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final BalanceRecordFragment fragment;

	PullRefreshListener(BalanceRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadRecords(1);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadRecords(fragment.page + 1);
	}
}
