package com.zalvedex.model.goods.list;

import com.zalvedex.ac.R;
import com.zalvedex.utils.DataLoader.DataLoadListener;
import com.zalvedex.vo.NewGoods;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the goods of the list page by page: the category, the search keyword, the community and
 * the sort order come from the fragment. A first page replaces the grid's goods, a later page is
 * appended.
 */
final class GoodsLoadCallback extends DataLoadListener {

	/** Goods per page. */
	private static final int PAGE_SIZE = 10;

	final GoodsListFragment fragment;
	/** Whether the reply being delivered is a later page ("more") rather than page 1. */
	private boolean morePage;

	GoodsLoadCallback(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "goods_search");
		params.put("cate_id", fragment.cateId == null ? "" : fragment.cateId);
		params.put("keyword", fragment.keyword);
		params.put("community_id", String.valueOf(fragment.communityId));
		params.put("quan_id", fragment.quanId == null ? "" : fragment.quanId);
		params.put("order_by", fragment.sortField);
		params.put("desc", fragment.sortOrder);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(PAGE_SIZE));
		return params;
	}

	@Override
	public void onPreLoad(String url) {
		// The loading view covers the grid only until the first goods are shown.
		if (fragment.goodsAdapter == null) {
			fragment.showLoading();
		}
	}

	@Override
	public void onPostExecute(String tag, String url) {
		morePage = "more".equals(tag);
		fragment.isRefreshing = false;
		fragment.isLoadingMore = false;
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.hideLoading();
		ArrayList<NewGoods> page = fragment.listLoader.response.getList("item", NewGoods.class);
		if (fragment.goodsList == null) {
			fragment.goodsList = new ArrayList<NewGoods>();
		}
		if (!morePage) {
			fragment.goodsList.clear();
		} else if (page.isEmpty()) {
			fragment.showToast("没有更多商品了");
		}
		fragment.goodsList.addAll(page);
		if (fragment.goodsAdapter == null) {
			fragment.goodsAdapter = fragment.new GoodsAdapter(fragment.goodsList, false, R.layout.item_goods_list);
			fragment.refreshGridView.setAdapter(fragment.goodsAdapter);
		} else {
			fragment.goodsAdapter.notifyDataSetChanged();
		}
		if (fragment.goodsList.isEmpty()) {
			fragment.showToast("暂无相关商品");
		}
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.hideLoading();
		fragment.refreshGridView.onRefreshComplete();
		// Goods already shown stay.
		fragment.showToast("商品加载失败，下拉重试");
	}
}
