/*
 * Passes a tap on the send button to the view's submitComment, which does the posting.
 */
package com.zalvedex.model.find.home.home;

import android.view.View;

/**
 * The comment box's send button.
 */
final class SubmitClickListener implements View.OnClickListener {

	final FindContentWithTakePickView view;

	SubmitClickListener(FindContentWithTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.submitComment();
	}
}
