package com.zalvedex.model.home.recreation;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Tells the user the check-in did not reach the server.
 */
final class SignInErrorListener implements Response.ErrorListener {
	private final HomeSiginInFragment fragment;

	SignInErrorListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.showToast("签到失败，请稍后再试");
	}
}
