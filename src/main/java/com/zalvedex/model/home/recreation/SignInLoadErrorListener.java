package com.zalvedex.model.home.recreation;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hides the loading view and tells the user the sign-in info could not be loaded.
 */
final class SignInLoadErrorListener implements Response.ErrorListener {
	private final HomeSiginInFragment fragment;

	SignInLoadErrorListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.showToast("获取签到信息失败，请稍后再试");
	}
}
