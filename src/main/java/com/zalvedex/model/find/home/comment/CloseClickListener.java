/*
 * Routes a click on the title's left button to the fragment's onCloseClicked().
 */
package com.zalvedex.model.find.home.comment;

import android.view.View;

/**
 * The title's left button: closes the comments.
 */
final class CloseClickListener implements View.OnClickListener {

	final FindForCommentFragment fragment;

	CloseClickListener(FindForCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onCloseClicked();
	}
}
