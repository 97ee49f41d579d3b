/*
 * Drives the fragment's data loader. A reply fills the fragment's dishes, categories and category
 * positions, then wires both adapters and lists. On failure the refresh spinner stops and a toast
 * shows the reply's info text, or a fixed message when there is no reply.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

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
final class LocateCallback extends DataLoader.DataLoadListener {

	final EatShopFragment fragment;

	LocateCallback(EatShopFragment fragment) {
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
		fragment.foods = reply.getList("item", Food.class);
		fragment.categories = reply.getList("category", Category.class);
		// Cleared before rebuilding so that positions from an earlier load don't remain. The list
		// stays index-aligned with categories.
		fragment.categoryCounts.clear();
		for (Category category : fragment.categories) {
			// A linear scan for the first dish with this category id. Dishes in categories [A, A,
			// B] with categories [A, B, C] give [0, 2, 3]; a category with no dishes gets the dish
			// count.
			int first = 0;
			while (first < fragment.foods.size()
					&& !category.getCategory_id().equals(fragment.foods.get(first).getCategoryId())) {
				first++;
			}
			fragment.categoryCounts.add(first);
		}
		fragment.categoryAdapter.setCategories(fragment.categories);
		fragment.categoryList.setAdapter(fragment.categoryAdapter);
		fragment.foodAdapter.setData(fragment.foods, fragment.totalPriceView, fragment.totalNumView,
				fragment.isDelivery);
		fragment.foodAdapter.setListener(new FoodAdapterListener(fragment));
		fragment.foodAdapter.setMode(EatShopFragment.ListMode.SMALL, fragment.imageOptions);
		fragment.foodList.setAdapter(fragment.foodAdapter);
		fragment.foodList.stopRefresh();
		fragment.emptyCartLayout.setVisibility(View.GONE);
		// Runs last, after both adapters hold the new data.
		fragment.refreshCategoryCounts();
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		fragment.foodList.stopRefresh();
		fragment.emptyCartLayout.setVisibility(View.GONE);
		fragment.showToast(data == null ? "网络不给力，请稍后再试" : data.optString("info"));
	}
}
