/*
 * Forwards any click to the activity's submit method without looking at the view, so every click
 * submits again.
 */
package com.zalvedex.model.setting;

import android.view.View;

/**
 * The commit button sends the feedback.
 */
final class FeedBackCommitClickListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackCommitClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.submit();
	}
}
