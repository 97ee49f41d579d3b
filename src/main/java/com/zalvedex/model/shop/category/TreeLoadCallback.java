/*
 * Loads the category tree of one store for ShopGoodsCategoryFragment. onPreRun swaps the content
 * for the loading layout. onPostRun parses the whole response into NewCategory with Gson, then
 * either shows the empty tip or builds a Node tree and shows it, and onFailure shows the failure
 * tip. Both result callbacks return early when the fragment is detached.
 */
package com.zalvedex.model.shop.category;

import android.view.View;

import com.google.gson.Gson;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiRequest.ApiRequestListener;
import com.zalvedex.vo.NewCategory;
import com.zalvedex.vo.Node;

import java.util.HashMap;

/**
 * Loads the shop's own goods categories (a tree under "child") into the category tree.
 */
final class TreeLoadCallback extends ApiRequestListener {

	final ShopGoodsCategoryFragment fragment;

	TreeLoadCallback(ShopGoodsCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "cate_list");
		// 2: a shop's own categories
		params.put("cate_type", "2");
		params.put("store_id", String.valueOf(fragment.storeId));
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.contentLayout.setVisibility(View.GONE);
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		// The whole response string is mapped onto NewCategory, whose getItem holds the top-level
		// categories.
		fragment.categoryData = new Gson().fromJson(response, NewCategory.class);
		if (fragment.categoryData.getItem() == null || fragment.categoryData.getItem().isEmpty()) {
			fragment.tipsView.setVisibility(View.VISIBLE);
			fragment.tipsView.setText("本店暂无分类");
			return;
		}
		// A synthetic root with id "0" collects the top-level categories. Only its children are
		// passed on for display, so the root itself is not listed.
		fragment.categoryTree = new Node("分类", "0");
		fragment.addNewChildNodes(fragment.categoryTree, fragment.categoryData.getItem());
		fragment.showCategoryTree(fragment.categoryTree.getChildren());
		fragment.contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.tipsView.setVisibility(View.VISIBLE);
		fragment.tipsView.setText("分类加载失败");
	}
}
