package com.zalvedex.model.find.home.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread once a reply is started: brings up the keyboard for the box, from the
 * box's own thread.
 */
final class ReplyTimerTask extends TimerTask {

	final FindForCommentFragment fragment;

	ReplyTimerTask(FindForCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.commentEdit.post(new Runnable() {

			@Override
			public void run() {
				InputMethodManager manager = (InputMethodManager) fragment.commentEdit.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				manager.showSoftInput(fragment.commentEdit, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
}
