/*
 * Builds the reserve_submit request from ReserveOrderConfirmFragment's carts and form fields and
 * posts it with DataProvider.doPost. It then sends the fragment's handler a Message whose what is
 * SUBMIT_OK or SUBMIT_FAILED and whose obj is a String.
 */
package com.zalvedex.model.order.reservorder;

import android.os.Message;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Submits the reservation: the goods, the visit's date and time, the payment, the contact and the
 * remark. The fragment's handler gets message 1 with the new order's id, or 2 with the reason it
 * failed.
 */
final class SubmitRunnable implements Runnable {

	static final int SUBMIT_OK = 1;
	static final int SUBMIT_FAILED = 2;

	final ReserveOrderConfirmFragment fragment;

	SubmitRunnable(ReserveOrderConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// Each cart becomes an object of goods_id and num; the whole array is sent as one JSON
		// string in cart_data.
		JsonArray cartData = new JsonArray();
		for (Cart cart : fragment.carts) {
			JsonObject item = new JsonObject();
			item.addProperty("goods_id", cart.getGoods_id());
			item.addProperty("num", cart.getNum());
			cartData.add(item);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "reserve_submit");
		params.put("uid", UserSession.user.getUid());
		params.put("cart_data", cartData.toString());
		// trim drops the joining space when payTime is empty, so only payDate is sent; both empty
		// send an empty string.
		params.put("reserve_time", (fragment.payDate + " " + fragment.payTime).trim());
		params.put("people_num", String.valueOf(fragment.peopleNum));
		params.put("payment_id", fragment.payMode);
		// Contact name and phone are trimmed, but the remark is sent exactly as typed.
		params.put("consignee", fragment.contactNameEtEditText.getText().toString().trim());
		params.put("phone", fragment.contactPhoneEtEditText.getText().toString().trim());
		params.put("memo", fragment.et_remark.getText().toString());
		JSONObject reply = DataProvider.doPost(params);
		Message msg = fragment.handler.obtainMessage();
		// Success needs a non-null reply whose return field is 1; anything else is a failure.
		if (reply != null && reply.optInt("return") == 1) {
			msg.what = SUBMIT_OK;
			// Only the first entry of order_ids is passed on as the order id.
			msg.obj = reply.optJSONArray("order_ids").optString(0);
		} else {
			msg.what = SUBMIT_FAILED;
			// A null reply gets a fixed network message; any other reply passes on its server info
			// text.
			msg.obj = reply == null ? "网络不给力，请重试" : reply.optString("info");
		}
		fragment.handler.sendMessage(msg);
	}
}
