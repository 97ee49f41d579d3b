/*
 * Volley error listener for the bind code request: it closes the progress dialog if there is one
 * and shows a failure toast, leaving sentCode and the countdown untouched.
 */
package com.zalvedex.model.user.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * No reply to the bind code request.
 */
final class SendCodeErrorListener implements Response.ErrorListener {
	final UserRegisterBindPhoneFragment fragment;

	SendCodeErrorListener(UserRegisterBindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		fragment.showToast("获取失败!");
	}
}
