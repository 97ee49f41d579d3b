/*
 * Dismisses the progress dialog that covers the channel load and shows a toast. When the request
 * fails, typeItems and the grid are left as they were.
 */
package com.zalvedex.model.find.home.index;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The channels could not be loaded.
 */
final class ChannelsErrorListener implements Response.ErrorListener {

	final FindHomeIndexFragment fragment;

	ChannelsErrorListener(FindHomeIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.progressDialog.dismiss();
		fragment.showToast("加载俱乐部频道失败，请稍后再试");
	}
}
