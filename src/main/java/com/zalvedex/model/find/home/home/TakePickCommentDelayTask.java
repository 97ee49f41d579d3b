package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread once a comment is sent: puts the keyboard away, from the box's own
 * thread.
 */
final class TakePickCommentDelayTask extends TimerTask {

	final FindContentWithTakePickView view;

	TakePickCommentDelayTask(FindContentWithTakePickView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.commentInput.post(new Runnable() {

			@Override
			public void run() {
				InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(view.commentInput.getWindowToken(), 0);
			}
		});
	}
}
