package com.zalvedex.model.find.home.home;

import android.view.View;

/**
 * The comment box closes when its input loses the focus.
 */
final class CommentFocusListener implements View.OnFocusChangeListener {

	final FindContentWithTakePickView view;

	CommentFocusListener(FindContentWithTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			view.commentLayout.setVisibility(View.GONE);
		}
	}
}
