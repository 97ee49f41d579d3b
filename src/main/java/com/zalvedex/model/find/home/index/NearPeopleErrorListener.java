/*
 * Ends a failed attempt to open the people nearby: the progress dialog is dismissed, then a toast
 * asks the user to try again later.
 */
package com.zalvedex.model.find.home.index;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The people nearby could not be opened.
 */
final class NearPeopleErrorListener implements Response.ErrorListener {

	final FindHomeIndexFragment fragment;

	NearPeopleErrorListener(FindHomeIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.progressDialog.dismiss();
		fragment.showToast("进入附近的人失败，请稍后再试");
	}
}
