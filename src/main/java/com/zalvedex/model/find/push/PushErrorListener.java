package com.zalvedex.model.find.push;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The upload failed: offers to try again. The progress dialog stays until the user answers.
 */
final class PushErrorListener implements Response.ErrorListener {
	final FindPushActivtiy activity;

	PushErrorListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showUploadFailedDialog();
	}
}
