/*
 * A loader callback for the recommended goods. getParams ignores the page number, so every request
 * asks for the same single list, and each completion replaces the grid's list and adapter.
 */
package com.zalvedex.model.goods.detail;

import android.view.View;

import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.Good;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the goods recommended beside one goods and shows them in the grid.
 */
class RecommendLoadCallback extends DataLoader.DataLoadListener {

	final GoodsRecommedGoodsFragment fragment;
	final int goodsId;

	RecommendLoadCallback(GoodsRecommedGoodsFragment fragment, int goodsId) {
		this.fragment = fragment;
		this.goodsId = goodsId;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "goods_recommend");
		params.put("id", String.valueOf(goodsId));
		return params;
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		fragment.goods = fragment.loader.response.getList("item", Good.class);
		fragment.adapter = fragment.new GoodsGridAdapter(fragment.goods);
		fragment.gridView.setAdapter(fragment.adapter);
		// The tips view is shown only when the result is empty.
		fragment.tips.setVisibility(fragment.goods.isEmpty() ? View.VISIBLE : View.GONE);
		// Finishing then shares the failure cleanup, which hides the loading view and ends the
		// header refresh.
		onLoadFailed(data);
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		fragment.hideLoading();
		fragment.refreshView.onHeaderRefreshComplete();
	}
}
