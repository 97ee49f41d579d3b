/*
 * Asks the server for the business info of the store whose id the confirm fragment received in its
 * arguments. If the first store lists a begin and an end delivery time, they become the fragment's
 * delivery window. onRequest does the post and keeps the parsed list in shops, and onPostRequest
 * reads that list, so it has to run after onRequest.
 */
package com.zalvedex.model.acitivities;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.OrderDeliveryTime;
import com.zalvedex.vo.ShopBusinessInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches the hours in which the sale goods' shop delivers.
 */
final class BusinessHoursCallback extends ApiRequest.RequestListener {

	final LimitConfirmFragment fragment;
	/**
	 * Set only by onRequest. It stays null when the post got no reply, and onPostRequest treats
	 * that as nothing to do.
	 */
	private ArrayList<ShopBusinessInfo> shops;

	BusinessHoursCallback(LimitConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequest() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "store_business_info");
		// The argument is already a String, so String.valueOf turns a missing store_id into the
		// text "null" instead of throwing.
		params.put("store_ids", String.valueOf(fragment.getArguments().getString("store_id")));
		JSONObject reply = DataProvider.doPost(params);
		if (reply != null) {
			shops = new ApiResponse(reply).getList("item", ShopBusinessInfo.class);
		}
	}

	@Override
	public void onPostRequest() {
		// With fewer than two delivery times, fragment.deliveryTime is left as it was. Index 0 is
		// the begin and index 1 the end, so [a, b, c] uses only a and b.
		if (shops == null || shops.isEmpty() || shops.get(0).getDelivery_time() == null
				|| shops.get(0).getDelivery_time().size() < 2) {
			return;
		}
		OrderDeliveryTime deliveryTime = new OrderDeliveryTime();
		deliveryTime.setBegin(shops.get(0).getDelivery_time().get(0));
		deliveryTime.setEnd(shops.get(0).getDelivery_time().get(1));
		fragment.deliveryTime = deliveryTime;
	}
}
