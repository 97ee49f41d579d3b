/*
 * Asks for a store's dishes and categories in one request. On the reply, it stores both lists on
 * the fragment, records where each category's first dish sits, and binds the category and dish
 * lists. categoryPositions is read by index against categories, so the two must keep the same
 * order and length.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Food;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the restaurant's dishes and dish categories, and shows them: the categories on the left
 * (each with the position of its first dish), the dishes in small rows.
 */
final class GoodsLoadListener extends DataLoader.DataLoadListener {

	final EatShopOrderFragment fragment;

	GoodsLoadListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "store_foods");
		params.put("store_id", String.valueOf(fragment.storeId));
		return params;
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		ApiResponse reply = new ApiResponse(data);
		fragment.loadedFoods = reply.getList("item", Food.class);
		fragment.categories = reply.getList("category", Category.class);
		// Cleared first so that a reload rebuilds the positions instead of appending to the old
		// ones.
		fragment.categoryPositions.clear();
		for (Category category : fragment.categories) {
			// A linear scan for the first dish whose category id matches. For example, dishes in
			// categories A, A, B and categories [A, B, C] give positions [0, 2, 3]. C has no dish,
			// so it gets the list size.
			int first = 0;
			while (first < fragment.loadedFoods.size()
					&& !category.getCategory_id().equals(fragment.loadedFoods.get(first).getCategoryId())) {
				first++;
			}
			fragment.categoryPositions.add(first);
		}
		fragment.categoryAdapter.setCategories(fragment.categories);
		// Setting the adapters again, rather than notifying them, is what makes a refresh show the
		// new lists, because GoodsAdapter.setData does not notify.
		fragment.categoryList.setAdapter(fragment.categoryAdapter);
		fragment.goodsAdapter.setData(fragment.loadedFoods, fragment.totalPriceText, fragment.orderedCountText,
				fragment.isDelivery, fragment.isEntrance);
		fragment.goodsAdapter.setViewMode(EatShopOrderFragment.ViewMode.SMALL, fragment.displayOptions);
		fragment.goodsAdapter.setListener(new InitGoodsChangeListener(fragment));
		fragment.goodsList.setAdapter(fragment.goodsAdapter);
		fragment.goodsList.stopRefresh();
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.updateCategoryCounts();
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		fragment.goodsList.stopRefresh();
		fragment.loadingLayout.setVisibility(View.GONE);
		// With no reply body the fixed network message is shown; otherwise the reply's info text
		// is shown.
		fragment.showToast(data == null ? "网络不给力，请稍后再试" : data.optString("info"));
	}
}
