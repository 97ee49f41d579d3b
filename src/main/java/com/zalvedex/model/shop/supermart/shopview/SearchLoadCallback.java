/*
 * Data-loader listener behind the shop search fragment. getParams sends the fragment's keyword and
 * storeId sorted by userCountKey. onPostExecute records the load's tag and stops both list
 * indicators, and onLoadComplete reads that flag to rebuild fragment.goods or to append to it.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.view.View;

import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader.DataLoadListener;
import com.zalvedex.vo.NewGoods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Searches the shop's goods for the keyword, page by page: page 1 replaces the results, a later page is
 * appended.
 */
final class SearchLoadCallback extends DataLoadListener {

	final ShopSearchFragment fragment;
	/**
	 * True when the loader reported tag "more" for the last finished load; any other tag makes the
	 * next result replace the list.
	 */
	private boolean morePage;

	SearchLoadCallback(ShopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "goods_search");
		params.put("store_id", String.valueOf(fragment.storeId));
		params.put("keyword", fragment.keyword);
		params.put("order_by", fragment.userCountKey);
		params.put("desc", "desc");
		params.put("page", String.valueOf(page));
		return params;
	}

	@Override
	public void onPreLoad(String url) {
		fragment.showLoading();
	}

	@Override
	public void onPostExecute(String tag, String url) {
		// "more".equals is null-safe, so a null tag counts as a first-page load.
		morePage = "more".equals(tag);
		fragment.resultList.stopRefresh();
		fragment.resultList.stopLoadMore();
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		// A result that arrives after the fragment has left its activity is dropped without
		// touching any view.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.hideLoading();
		ArrayList<NewGoods> page = new ApiResponse(data).getList("item", NewGoods.class);
		// Example: for a load whose tag is not "more", goods is reset to an empty list with a new
		// adapter, and page 1's items fill it. A "more" load keeps the list and adds page 2's
		// items after them.
		if (fragment.goods == null || !morePage) {
			fragment.goods = new ArrayList<NewGoods>();
			fragment.resultAdapter = fragment.new ResultAdapter(fragment.goods);
			fragment.resultList.setAdapter(fragment.resultAdapter);
		}
		fragment.goods.addAll(page);
		fragment.resultAdapter.notifyDataSetChanged();
		// The tip depends on the combined list, so an empty later page keeps the earlier results
		// and shows no tip.
		fragment.tipsText.setVisibility(fragment.goods.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.hideLoading();
		fragment.showToast("搜索失败，请稍后重试");
	}
}
