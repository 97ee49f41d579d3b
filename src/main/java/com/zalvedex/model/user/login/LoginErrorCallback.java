package com.zalvedex.model.user.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * No reply to a QQ or Weibo login: reported as a network failure.
 */
final class LoginErrorCallback implements Response.ErrorListener {
	final LoginFragment fragment;

	LoginErrorCallback(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.onLoginResponse(null);
	}
}
