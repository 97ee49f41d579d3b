/*
 * Builds the request parameters for each page of points goods and applies each reply to the score
 * shop fragment's list, adapter and status views. getParams reads the fragment's current sort
 * field, sort order, area and community on every call, so a change to them takes effect on the
 * next load. onPostExecute clears the list only for the "load" tag and otherwise appends, then
 * creates the adapter on the first reply.
 */
package com.zalvedex.model.home;

import android.view.View;

import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.Good;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 积分商品的一页，按当前的排序；第一页换掉列表，后面的页加在末尾。
 */
final class GoodsLoadCallback extends DataLoader.DataLoadListener {

	final ScoreShopViewController fragment;

	GoodsLoadCallback(ScoreShopViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "goodslist");
		// buy_type 1: goods bought with points
		params.put("buy_type", "1");
		params.put("order_by", fragment.sortField);
		params.put("desc", fragment.sortOrder);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(ScoreShopViewController.PAGE_SIZE));
		// The area and community keys are left out of the map entirely when none is chosen.
		if (fragment.area != null) {
			params.put("area_id", String.valueOf(fragment.area.getId()));
		}
		if (fragment.community != null) {
			params.put("community_id", String.valueOf(fragment.community.getId()));
		}
		return params;
	}

	@Override
	public void onPreLoad(String url) {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPostExecute(String tag, String url) {
		// The fragment drops its list in onDestroy; a late reply has nowhere to go.
		if (fragment.goods == null) {
			return;
		}
		ArrayList<Good> page = fragment.goodsLoader.response.getList("item", Good.class);
		if ("load".equals(tag)) {
			fragment.goods.clear();
			fragment.goodsListView.stopRefresh();
		} else {
			fragment.goodsListView.stopLoadMore();
		}
		fragment.goods.addAll(page);
		// The adapter is built on the first reply and wraps the fragment's own goods list, so
		// later replies only need a notify.
		if (fragment.goodsAdapter == null) {
			fragment.goodsAdapter = fragment.new GoodsAdapter(fragment.goods);
			fragment.goodsListView.setAdapter(fragment.goodsAdapter);
		} else {
			fragment.goodsAdapter.notifyDataSetChanged();
		}
		// A short page is the last one.
		fragment.goodsListView.setPullLoadEnable(page.size() >= ScoreShopViewController.PAGE_SIZE);
		fragment.loadingLayout.setVisibility(View.GONE);
		// The tip shows whenever the list is still empty after the reply, e.g. a first page with
		// zero items.
		fragment.tipsText.setVisibility(fragment.goods.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(String url) {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.goodsListView.stopRefresh();
		fragment.goodsListView.stopLoadMore();
		if (fragment.goods != null && fragment.goods.isEmpty()) {
			fragment.tipsText.setVisibility(View.VISIBLE);
		}
	}
}
