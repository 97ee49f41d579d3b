/*
 * Answers a pull-to-refresh gesture by calling the list activity's retryLoad and ignores the view
 * passed in. The spinner is stopped later, when the response or error listener calls
 * onRefreshComplete.
 */
package com.zalvedex.model.setting;

import android.widget.ListView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulling the feedback list down loads it again.
 */
final class FeedBackListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final FeedBackListAcitivity activity;

	FeedBackListRefreshListener(FeedBackListAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.retryLoad();
	}
}
