/*
 * Each instance carries one keyword. getParams sends it with the act name and the store id. A
 * reply that is still current refills the shared search adapter, sets it on the result list, and
 * toggles the empty hint by the size of the reply's item list.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.vo.Food;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches the restaurant's dishes for the keyword and shows what it found, or that it found
 * nothing. A reply for a keyword the box no longer holds is dropped.
 */
final class KeywordSearchCallback extends ApiRequest.ApiRequestListener {

	final EatShopFragment fragment;
	private final String keyword;

	KeywordSearchCallback(EatShopFragment fragment, String keyword) {
		this.fragment = fragment;
		this.keyword = keyword;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "store_foods");
		params.put("store_id", String.valueOf(fragment.storeId));
		params.put("keyword", keyword);
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		// The box text is trimmed as SearchTextWatcher trims it. So if "ab" and then "abc" are
		// typed, a late reply for "ab" is ignored.
		if (!keyword.equals(fragment.searchEditText.getText().toString().trim())) {
			return;
		}
		ArrayList<Food> found = rObj.getApiResponse().getList("item", Food.class);
		fragment.listAdapter.setData(found, fragment.totalPriceView, fragment.totalNumView, fragment.isDelivery,
				fragment.imageOptions);
		fragment.searchResultList.setAdapter(fragment.listAdapter);
		fragment.emptyHintView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		// Failures show the fixed toast whatever the keyword, even for a search the box has since
		// moved past.
		fragment.showToast("网络不给力，请稍后再试");
	}
}
