package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touching the feed closes what lies open over it: the comment box with its keyboard, and the
 * album and camera buttons. The touch itself goes on to the feed.
 */
final class GridTouchListener implements View.OnTouchListener {

	final FindContentWithTakePickView view;

	GridTouchListener(FindContentWithTakePickView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (view.commentLayout.getVisibility() == View.VISIBLE) {
				view.commentLayout.setVisibility(View.GONE);
				InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(view.commentInput.getWindowToken(), 0);
			}
			view.albumButton.setVisibility(View.GONE);
			view.cameraButton.setVisibility(View.GONE);
		}
		return false;
	}
}
