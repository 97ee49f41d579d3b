package com.zalvedex.model.city;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hides the loading view and shows the failure text when the search could not be made.
 */
final class SearchErrorListener implements Response.ErrorListener {
	private final SearchCityFragment fragment;

	SearchErrorListener(SearchCityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.searchFailedText.setVisibility(View.VISIBLE);
	}
}
