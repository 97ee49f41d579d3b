/*
 * Loader listener for the promotion goods grid. getParams sends the fragment's type, dataId, sort
 * fields and the session's quanId, with the page number and a page size of 10. onPostExecute
 * stores the load's tag, and onLoadComplete uses it to choose between replacing and appending the
 * goods. It then recomputes the page index and creates or refreshes the adapter.
 */
package com.zalvedex.model.acitivities;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewGoods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the promotion's goods (action_goods), a page at a time, in the chosen order; the first page
 * replaces the list, later pages add to it.
 */
final class LoadCallback extends DataLoader.DataLoadListener {

	static final int PAGE_SIZE = 10;

	final ActivitesGoodsListFragment fragment;
	/**
	 * Starts as "load", so a reply that arrives before any onPostExecute replaces the list.
	 */
	private String tag = "load";

	LoadCallback(ActivitesGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "action_goods");
		params.put("type", String.valueOf(fragment.type));
		params.put("data_id", String.valueOf(fragment.dataId));
		params.put("quan_id", String.valueOf(UserSession.quanId));
		params.put("sort_by", fragment.sortBy);
		params.put("sort_order", fragment.sortOrder);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(PAGE_SIZE));
		return params;
	}

	@Override
	public void onPreLoad(String url) {
		fragment.showLoading();
	}

	@Override
	public void onPostExecute(String tag, String url) {
		this.tag = tag;
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		if (fragment.getActivity() == null || fragment.goods == null) {
			return;
		}
		fragment.hideLoading();
		fragment.gridView.onRefreshComplete();
		ArrayList<NewGoods> page = new ApiResponse(data).getList("item", NewGoods.class);
		// Any tag other than "more" counts as a fresh load.
		if (!"more".equals(tag)) {
			fragment.goods.clear();
		}
		fragment.goods.addAll(page);
		// Counts only full pages: 25 goods give 25 / 10 = 2.
		fragment.pageIndex = fragment.goods.size() / PAGE_SIZE;
		if (fragment.goodsAdapter == null) {
			// Built once around the fragment's own list, so later loads only need
			// notifyDataSetChanged.
			fragment.goodsAdapter = fragment.new GoodsAdapter(fragment.goods, true, R.layout.item_goods_grid);
			fragment.gridView.setAdapter(fragment.goodsAdapter);
		} else {
			fragment.goodsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.hideLoading();
		fragment.gridView.onRefreshComplete();
		fragment.showToast(data == null ? "网络不给力，请重试" : data.optString("info"));
	}
}
