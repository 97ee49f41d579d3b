package com.zalvedex.model.order.result;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.OrderDeliveryTime;
import com.zalvedex.vo.ShopBusinessInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches the business information of the reserved goods' shops, keeps the hours that every one
 * of them takes visits in, and then shows the reserved goods.
 */
final class CartLoadTask extends ApiRequest.RequestListener {

	final CartInReserverConfirmFragment fragment;
	private ArrayList<ShopBusinessInfo> shops;

	CartLoadTask(CartInReserverConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequest() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "store_business_info");
		params.put("store_ids", fragment.storeIds);
		JSONObject reply = DataProvider.doPost(params);
		if (reply != null) {
			shops = new ApiResponse(reply).getList("item", ShopBusinessInfo.class);
		}
	}

	@Override
	public void onPostRequest() {
		if (fragment.getActivity() == null) {
			return;
		}
		if (shops != null) {
			fragment.shops = shops;
			// delivery_time is [first hour, last hour]; the window is where all the shops overlap
			int begin = 0;
			int end = 24;
			for (ShopBusinessInfo shop : shops) {
				if (shop.getDelivery_time() != null && shop.getDelivery_time().size() >= 2) {
					begin = Math.max(begin, Integer.valueOf(shop.getDelivery_time().get(0)));
					end = Math.min(end, Integer.valueOf(shop.getDelivery_time().get(1)));
				}
			}
			OrderDeliveryTime deliveryTime = new OrderDeliveryTime();
			deliveryTime.setBegin(String.valueOf(begin));
			deliveryTime.setEnd(String.valueOf(end));
			fragment.deliveryTime = deliveryTime;
		}
		fragment.cartListView.setAdapter(fragment.new CartAdapter());
	}
}
