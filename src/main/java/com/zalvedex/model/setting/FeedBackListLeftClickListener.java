/*
 * Sends every click to the list activity's goBack method; the clicked view is not used.
 */
package com.zalvedex.model.setting;

import android.view.View;

/**
 * The back button of the feedback list.
 */
final class FeedBackListLeftClickListener implements View.OnClickListener {

	final FeedBackListAcitivity activity;

	FeedBackListLeftClickListener(FeedBackListAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.goBack();
	}
}
