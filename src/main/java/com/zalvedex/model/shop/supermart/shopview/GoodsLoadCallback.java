/*
 * Data-loader listener for the shop page's goods grid. getParams builds a goods_search request for
 * activity.storeId, and a finished load replaces the activity's goodsList and adapter. A failed
 * load hides the grid instead.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.view.View;

import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader.DataLoadListener;
import com.zalvedex.vo.NewGoods;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the shop's most wanted goods into the shop page's grid.
 */
final class GoodsLoadCallback extends DataLoadListener {

	final ShopHomeFragmentActivity activity;

	GoodsLoadCallback(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "goods_search");
		params.put("store_id", String.valueOf(activity.storeId));
		// The sort field comes from the activity's userCountKey, with "desc" for descending order.
		params.put("order_by", activity.userCountKey);
		params.put("desc", "desc");
		params.put("page", String.valueOf(page));
		return params;
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		activity.hideLoading();
		// Each completed load builds a fresh list and adapter from the reply's "item" array, so
		// the grid holds only the latest result and never adds pages together.
		activity.goodsList = new ApiResponse(data).getList("item", NewGoods.class);
		activity.goodsAdapter = activity.new GoodsAdapter(activity.goodsList);
		activity.goodsGrid.setAdapter(activity.goodsAdapter);
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		activity.hideLoading();
		// On failure the grid is hidden altogether, and a fixed toast is shown.
		activity.goodsGrid.setVisibility(View.GONE);
		activity.showToast("商品加载失败");
	}
}
