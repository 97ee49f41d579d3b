/*
 * Fetches the shop-kind list for ShopCatgoryListFragment. isLoading is raised in onPreRun and
 * lowered first in both outcomes, so it clears even when the fragment has been detached. After
 * that, both callbacks stop if getActivity is null, since the views and toasts need an attached
 * fragment.
 */
package com.zalvedex.model.shop.category;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiRequest.ApiRequestListener;
import com.zalvedex.vo.Category;

import java.util.HashMap;

/**
 * Loads the shop kinds, each with its sub-kinds under "child", into the two lists.
 */
final class CategoryLoadCallback extends ApiRequestListener {

	final ShopCatgoryListFragment fragment;

	CategoryLoadCallback(ShopCatgoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "cate_list");
		// 0: the shop kinds
		params.put("cate_type", "0");
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
		fragment.isLoading = true;
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		fragment.isLoading = false;
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.hideLoading();
		// An empty list leaves the lists unbuilt and shows a toast instead, so setupLists runs
		// only when there is at least one kind.
		fragment.categories = rObj.getApiResponse().getList("item", Category.class);
		if (fragment.categories.isEmpty()) {
			fragment.showToast("暂无分类");
			return;
		}
		fragment.setupLists();
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		fragment.isLoading = false;
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.hideLoading();
		fragment.showToast("分类加载失败");
	}
}
