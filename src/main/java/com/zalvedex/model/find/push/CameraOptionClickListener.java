/*
 * Passes each click on its view to openCamera of the FindPushActivtiy it was built with.
 */
package com.zalvedex.model.find.push;

import android.view.View;

final class CameraOptionClickListener implements View.OnClickListener {
	final FindPushActivtiy activity;

	CameraOptionClickListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
	}
}
