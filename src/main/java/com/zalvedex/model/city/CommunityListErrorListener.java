package com.zalvedex.model.city;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the tips text and the refresh button when the communities could not be loaded.
 */
final class CommunityListErrorListener implements Response.ErrorListener {
	private final CommunityFragment fragment;

	CommunityListErrorListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.showError();
	}
}
