package com.zalvedex.model.setting;

import android.view.View;

/**
 * The "more" button under the recent feedback opens the whole feedback list.
 */
final class FeedBackLoadMoreClickListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackLoadMoreClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openFeedBackList();
	}
}
