/*
 * Loader listener for the flash sale screen. getParams builds the limit_goods_list request for the
 * fragment's dataId, and onPreLoad shows the loading layout. onLoadComplete and onLoadFailed both
 * hide that layout and end the grid's refresh. On success, the info object fills the slogan, end
 * time and picture, and the item list goes to the fragment and to its LimitService adapter along
 * with the status and action_name. The countdown then starts from remaining_time.
 */
package com.zalvedex.model.acitivities;

import android.view.View;

import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.LimitGoods;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the flash sale (limit_goods_list): its slogan, picture, time left, status and goods; the
 * countdown starts while the sale runs.
 */
final class LimitGoodsCallback extends DataLoader.DataLoadListener {

	final LimitShopingFragment fragment;

	LimitGoodsCallback(LimitShopingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "limit_goods_list");
		// The page number is not sent, so the whole list comes in one request.
		params.put("data_id", fragment.dataId);
		return params;
	}

	@Override
	public void onPreLoad(String url) {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		// Dropped once the fragment is detached, because its views and activity are used below.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.goodsGrid.onRefreshComplete();
		JSONObject sale = data.optJSONObject("info");
		fragment.goods = new ApiResponse(data).getList("item", LimitGoods.class);
		fragment.sloganView.setText(sale.optString("slogan"));
		fragment.limitTimeView.setText(sale.optString("end_time"));
		ImageLoader.displayImage(sale.optString("thumb"), fragment.shopImage, fragment.getActivity());
		fragment.limitService.setData(fragment.goods, sale.optString("status"), sale.optString("action_name"));
		fragment.goodsGrid.setEmptyView(fragment.emptyView);
		fragment.goodsGrid.setAdapter(fragment.limitService);
		// optLong gives 0 for a missing or non-numeric remaining_time. Zero and negative values
		// both start the countdown at 0, so -5 becomes 0.
		long left = sale.optLong("remaining_time");
		if (left > 0) {
			fragment.startCountdown(left);
		} else {
			fragment.startCountdown(0);
		}
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.goodsGrid.onRefreshComplete();
		fragment.showToast(data == null ? "网络不给力，请重试" : data.optString("info"));
	}
}
