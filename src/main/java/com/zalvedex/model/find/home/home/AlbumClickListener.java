package com.zalvedex.model.find.home.home;

import android.view.View;

/**
 * The album button: picks pictures to post.
 */
final class AlbumClickListener implements View.OnClickListener {

	final FindContentWithTakePickView view;

	AlbumClickListener(FindContentWithTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.onAlbumClick();
	}
}
