/*
 * Handles the community search response for SearchCityFragment. It hides the loading view, stores
 * the results on the fragment, sets them on the presenter, and makes that presenter the letter
 * list's adapter. Taps choose the result at that position, and an empty result shows the failure
 * text.
 */
package com.zalvedex.model.city;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.volley.Response;
import com.zalvedex.vo.AreaSearchItem;
import com.zalvedex.vo.AreaSearchListHttpResult;

import java.util.ArrayList;

/**
 * Lists the communities found; a tap on one chooses it. Nothing found shows the failure text.
 */
final class SearchResponseListener implements Response.Listener<AreaSearchListHttpResult> {
	private final SearchCityFragment fragment;

	SearchResponseListener(SearchCityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(AreaSearchListHttpResult result) {
		fragment.loadingLayout.setVisibility(View.GONE);
		// A missing item list becomes an empty one, so the presenter and the empty check below
		// need no null handling.
		fragment.results = result.getItem() == null ? new ArrayList<AreaSearchItem>() : result.getItem();
		fragment.presenter.setResults(fragment.results);
		fragment.letterList.setAdapter(fragment.presenter);
		fragment.letterList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the fragment's list when the tap happens, which is the same list the
				// presenter shows.
				fragment.selectResult(fragment.results.get(position));
			}
		});
		// Empty covers both no matches and a response without items.
		if (fragment.results.isEmpty()) {
			fragment.searchFailedText.setVisibility(View.VISIBLE);
		}
	}
}
