package com.zalvedex.model.user.exclusivepreferential;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulling down reloads the first page; scrolling to the end asks for the page after the last one
 * shown.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final UserExclusivePreferentialActivity activity;

	RefreshListener(UserExclusivePreferentialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.loadPage(1);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.loadPage(activity.page + 1);
	}
}
