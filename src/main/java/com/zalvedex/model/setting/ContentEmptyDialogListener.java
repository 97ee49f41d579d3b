package com.zalvedex.model.setting;

import android.view.View;

/**
 * After the "content is empty" dialog the content field takes the focus.
 */
final class ContentEmptyDialogListener implements View.OnClickListener {

	final FeedBackActivity activity;

	ContentEmptyDialogListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.contentEdit.requestFocus();
	}
}
