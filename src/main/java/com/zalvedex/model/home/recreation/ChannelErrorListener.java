package com.zalvedex.model.home.recreation;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Closes the progress dialog and tells the user the channel could not be entered.
 */
final class ChannelErrorListener implements Response.ErrorListener {
	private final HomeSiginInFragment fragment;

	ChannelErrorListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.progressDialog.cancel();
		fragment.showToast("进入频道失败，请稍后再试");
	}
}
