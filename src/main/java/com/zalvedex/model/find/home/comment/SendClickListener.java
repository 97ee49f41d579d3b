/*
 * Routes a click on the comment box's send button to the fragment's onSendClicked().
 */
package com.zalvedex.model.find.home.comment;

import android.view.View;

/**
 * The comment box's send button.
 */
final class SendClickListener implements View.OnClickListener {

	final FindForCommentFragment fragment;

	SendClickListener(FindForCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onSendClicked();
	}
}
