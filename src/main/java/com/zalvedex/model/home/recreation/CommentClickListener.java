/*
 * Passes each tap to the fragment's openComment; the listener keeps no state and checks nothing
 * itself.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Enters the channel from the comment row.
 */
final class CommentClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	CommentClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openComment();
	}

}
