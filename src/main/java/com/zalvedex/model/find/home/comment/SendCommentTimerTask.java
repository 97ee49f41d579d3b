package com.zalvedex.model.find.home.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread once a comment is sent: puts the keyboard away, from the box's own
 * thread.
 */
final class SendCommentTimerTask extends TimerTask {

	final FindForCommentFragment fragment;

	SendCommentTimerTask(FindForCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.commentEdit.post(new Runnable() {

			@Override
			public void run() {
				InputMethodManager manager = (InputMethodManager) fragment.commentEdit.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(fragment.commentEdit.getWindowToken(), 0);
			}
		});
	}
}
