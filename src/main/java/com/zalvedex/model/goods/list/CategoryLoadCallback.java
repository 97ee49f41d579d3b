/*
 * Requests the category list and drives the panel's three views: the spinner shows during the
 * request, and afterwards either the content or the tip shows. On success the flat category list
 * is stored on the fragment, a tree is built under a fresh root node and the root's children go to
 * the panel. On failure or an empty list only the tip shows.
 */
package com.zalvedex.model.goods.list;

import android.view.View;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiRequest.ApiRequestListener;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Node;

import java.util.HashMap;

/**
 * Loads the goods categories (a tree under "child") into the category panel.
 */
final class CategoryLoadCallback extends ApiRequestListener {

	final GoodsListFragment fragment;

	CategoryLoadCallback(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "cate_list");
		// 1: the goods categories
		params.put("cate_type", "1");
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
		// Hiding the content and the tip here makes every reload start from the spinner alone,
		// whatever the last outcome was.
		fragment.classifyLoadingLayout.setVisibility(View.VISIBLE);
		fragment.classifyContentLayout.setVisibility(View.GONE);
		fragment.emptyCategoryLayout.setVisibility(View.GONE);
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		// getActivity() is null once the fragment is detached, and the reply is then dropped
		// without touching the panel views.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.classifyLoadingLayout.setVisibility(View.GONE);
		fragment.categories = rObj.getApiResponse().getList("item", Category.class);
		// An empty list shows the tip and returns early, so rootNode keeps whatever it held
		// before.
		if (fragment.categories.isEmpty()) {
			fragment.emptyCategoryLayout.setVisibility(View.VISIBLE);
			fragment.classifyTipsView.setText("暂无分类");
			return;
		}
		// Only the root's children are handed to the panel, so the root node itself never appears
		// as a row.
		fragment.rootNode = new Node("分类", "0");
		fragment.buildCategoryTree(fragment.rootNode, fragment.categories);
		fragment.showCategoryTree(fragment.rootNode.getChildren());
		fragment.classifyContentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		if (fragment.getActivity() == null) {
			return;
		}
		// The content stays hidden from onPreRun, so only the tip shows after a failure.
		fragment.classifyLoadingLayout.setVisibility(View.GONE);
		fragment.emptyCategoryLayout.setVisibility(View.VISIBLE);
		fragment.classifyTipsView.setText("分类加载失败");
	}
}
