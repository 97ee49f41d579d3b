package com.zalvedex.model.find.home.home;

import android.view.View;

/**
 * The picture button: shows or hides the album and camera buttons.
 */
final class PicClickListener implements View.OnClickListener {

	final FindContentWithTakePickView view;

	PicClickListener(FindContentWithTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.toggleImageButtons();
	}
}
