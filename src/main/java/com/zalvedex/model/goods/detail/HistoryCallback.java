package com.zalvedex.model.goods.detail;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiRequest.ApiRequestListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches the hot keywords of a kind ("goods" or "supplier") and shows them after the stored
 * history. Their rows carry a "type", which marks them hot and hides the delete button.
 */
final class HistoryCallback extends ApiRequestListener {

	final SearchGoodsFragment fragment;
	final String type;

	HistoryCallback(SearchGoodsFragment fragment, String type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "search_hot");
		params.put("type", type);
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		// The screen may be gone, or the user may be typing: suggestions replace the list then.
		if (fragment.history == null || fragment.searchInput.getText().toString().trim().length() > 0) {
			return;
		}
		ArrayList<String> keywords = rObj.getApiResponse().getList("item", String.class);
		for (String keyword : keywords) {
			HashMap<String, String> entry = new HashMap<String, String>();
			entry.put("search_name", keyword);
			entry.put("type", type);
			fragment.history.add(entry);
		}
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		// Without hot keywords the stored history alone stays shown.
	}
}
