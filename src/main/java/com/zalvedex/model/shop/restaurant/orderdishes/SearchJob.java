package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Food;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Searches the restaurant's dishes for the word and shows what it found, or that it found nothing.
 * A reply for a word the box no longer holds is dropped.
 */
final class SearchJob extends ApiRequest.RequestListener {

	final EatShopOrderFragment fragment;
	private final String word;
	private JSONObject reply;

	SearchJob(EatShopOrderFragment fragment, String word) {
		this.fragment = fragment;
		this.word = word;
	}

	@Override
	public void onRequest() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "store_foods");
		params.put("store_id", String.valueOf(fragment.storeId));
		params.put("keyword", word);
		reply = DataProvider.doPost(params);
	}

	@Override
	public void onPostRequest() {
		if (reply == null) {
			fragment.showToast("网络不给力，请稍后再试");
			return;
		}
		if (!word.equals(fragment.searchInput.getText().toString().trim())) {
			return;
		}
		ArrayList<Food> found = new ApiResponse(reply).getList("item", Food.class);
		fragment.searchAdapter.setData(found, fragment.totalPriceText, fragment.orderedCountText,
				fragment.isDelivery, fragment.displayOptions);
		fragment.searchResultList.setAdapter(fragment.searchAdapter);
		fragment.emptyResultText.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
