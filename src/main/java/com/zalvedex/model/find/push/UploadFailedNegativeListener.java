package com.zalvedex.model.find.push;

import android.view.View;

final class UploadFailedNegativeListener implements View.OnClickListener {
	final FindPushActivtiy activity;

	UploadFailedNegativeListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The post is given up; only the progress dialog is left to close.
		activity.progressDialog.dismiss();
	}
}
