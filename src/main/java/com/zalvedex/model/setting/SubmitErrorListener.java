package com.zalvedex.model.setting;

import android.app.ProgressDialog;

import com.android.volley.VolleyError;
import com.zalvedex.ac.http.ErrorListener;

/**
 * The feedback got no answer: the form is kept for another try.
 */
final class SubmitErrorListener implements ErrorListener {

	final FeedBackActivity activity;
	final ProgressDialog progressDialog;

	SubmitErrorListener(FeedBackActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		progressDialog.dismiss();
		activity.showToast("提交失败，请检查网络后重试");
	}
}
