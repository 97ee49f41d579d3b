package com.zalvedex.model.find;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The sign-up failed: the form stays as it was, to be sent again.
 */
final class RegisterErrorListener implements Response.ErrorListener {

	final FindEnterActivity activity;

	RegisterErrorListener(FindEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressDialog.dismiss();
		activity.showToast("注册失败，请稍后再试");
	}
}
