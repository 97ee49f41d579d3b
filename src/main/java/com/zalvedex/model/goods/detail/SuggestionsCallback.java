package com.zalvedex.model.goods.detail;

import android.view.View;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiRequest.ApiRequestListener;
import com.zalvedex.utils.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches the goods or shop names that contain the typed text and shows them in place of the
 * history.
 */
final class SuggestionsCallback extends ApiRequestListener {

	final SearchGoodsFragment fragment;
	final String keyword;

	SuggestionsCallback(SearchGoodsFragment fragment, String keyword) {
		this.fragment = fragment;
		this.keyword = keyword;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "search_suggest");
		params.put("keyword", keyword);
		params.put("type", fragment.searchMode == 1 ? "supplier" : "goods");
		if (UserSession.community != null) {
			params.put("community_id", String.valueOf(UserSession.community.getId()));
		}
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		// A reply for text that has been changed or cleared since is dropped.
		if (fragment.adapter == null || !keyword.equals(fragment.searchInput.getText().toString().trim())) {
			return;
		}
		ArrayList<HashMap<String, String>> suggestions = new ArrayList<HashMap<String, String>>();
		for (String name : rObj.getApiResponse().getList("item", String.class)) {
			HashMap<String, String> entry = new HashMap<String, String>();
			entry.put("search_name", name);
			suggestions.add(entry);
		}
		fragment.history = suggestions;
		fragment.clearHistoryButton.setVisibility(View.GONE);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		// The list keeps what it shows.
	}
}
