package com.zalvedex.model.find.push;

import android.view.View;

/**
 * Tries the post again from the start, with a new progress dialog.
 */
final class UploadFailedPositiveListener implements View.OnClickListener {
	final FindPushActivtiy activity;

	UploadFailedPositiveListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressDialog.dismiss();
		activity.publish();
	}
}
