/*
 * Closes the progress dialog opened for the channel-entry request and reports the failure with a
 * toast; the user stays on the channel index.
 */
package com.zalvedex.model.find.home.index;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The channel could not be entered.
 */
final class ChannelEnterErrorListener implements Response.ErrorListener {

	final FindHomeIndexFragment fragment;

	ChannelEnterErrorListener(FindHomeIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.progressDialog.dismiss();
		fragment.showToast("进入频道失败，请稍后再试");
	}
}
