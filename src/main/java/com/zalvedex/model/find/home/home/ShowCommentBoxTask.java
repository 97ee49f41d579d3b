package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread once the comment box is open: brings up the keyboard for it, from
 * the box's own thread.
 */
final class ShowCommentBoxTask extends TimerTask {

	final FindContentWithNoTakePickView view;

	ShowCommentBoxTask(FindContentWithNoTakePickView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.commentInput.post(new Runnable() {

			@Override
			public void run() {
				InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				manager.showSoftInput(view.commentInput, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
}
