package com.zalvedex.model.find.home.home;

import android.view.View;

/**
 * The camera button: takes a picture to post.
 */
final class CameraClickListener implements View.OnClickListener {

	final FindContentWithTakePickView view;

	CameraClickListener(FindContentWithTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.onCameraClick();
	}
}
