/*
 * Serves two screens: the constructor stores one activity and leaves the other field null, and
 * onErrorResponse checks the form first. The form hides its loading layout and shows the failure
 * text in its empty view. The list also ends the pull-to-refresh and turns its tips view into a
 * retry button.
 */
package com.zalvedex.model.setting;

import android.view.View;

import com.android.volley.VolleyError;
import com.zalvedex.ac.http.ErrorListener;

/**
 * No reply for the feedback list: the tips text says so; in the whole list a tap on it loads
 * again.
 */
final class FeedBackListErrorListener implements ErrorListener {

	final FeedBackActivity feedBackActivity;
	final FeedBackListAcitivity listActivity;

	FeedBackListErrorListener(FeedBackActivity activity) {
		this.feedBackActivity = activity;
		this.listActivity = null;
	}

	FeedBackListErrorListener(FeedBackListAcitivity activity) {
		this.feedBackActivity = null;
		this.listActivity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (feedBackActivity != null) {
			feedBackActivity.loadingLayout.setVisibility(View.GONE);
			feedBackActivity.emptyView.setText("反馈记录加载失败");
			feedBackActivity.emptyView.setVisibility(View.VISIBLE);
			return;
		}
		listActivity.loadingView.setVisibility(View.GONE);
		listActivity.listView.onRefreshComplete();
		listActivity.tipsView.setText("加载失败，点击重试");
		listActivity.tipsView.setVisibility(View.VISIBLE);
		// A new listener replaces the earlier one on each error, so one tap triggers one reload.
		listActivity.tipsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listActivity.reloadOnError();
			}
		});
	}
}
