/*
 * Passes every click to the activity's backButton method, ignoring which view was clicked.
 */
package com.zalvedex.model.setting;

import android.view.View;

/**
 * The back button of the feedback form.
 */
final class FeedBackLeftClickListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackLeftClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.backButton();
	}
}
