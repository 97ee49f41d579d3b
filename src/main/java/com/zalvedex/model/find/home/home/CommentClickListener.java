/*
 * Each click goes straight to the box's submitComment, so the sending rules and any feedback
 * belong to that view.
 */
package com.zalvedex.model.find.home.home;

import android.view.View;

/**
 * The comment box's send button.
 */
final class CommentClickListener implements View.OnClickListener {

	final FindContentWithNoTakePickView view;

	CommentClickListener(FindContentWithNoTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.submitComment();
	}
}
