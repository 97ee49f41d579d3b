package com.zalvedex.model.user.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * No reply to the bind request: reported as a network failure.
 */
final class BindErrorListener implements Response.ErrorListener {
	final UserRegisterBindPhoneFragment fragment;

	BindErrorListener(UserRegisterBindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		fragment.onBindResult(null);
	}
}
