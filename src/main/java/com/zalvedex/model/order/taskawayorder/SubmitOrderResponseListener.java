package com.zalvedex.model.order.taskawayorder;

import android.os.Bundle;

import com.android.volley.Response;
import com.zalvedex.model.order.result.OrderSuccessActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.Cart;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order was answered: when it is placed, its goods leave the local cart and the order's result
 * screen shows the order, what is left to pay and the way it is paid; otherwise the reason shows.
 */
final class SubmitOrderResponseListener implements Response.Listener<String> {

	final TaskAwayCartConfirmFragment fragment;

	SubmitOrderResponseListener(TaskAwayCartConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(String response) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.dismissProgressDialog();
		JSONObject reply;
		try {
			reply = new JSONObject(response);
		} catch (JSONException e) {
			fragment.showToast("下单失败，请重试");
			return;
		}
		if (reply.optInt("return") != 1) {
			fragment.showToast(reply.optString("info"));
			return;
		}
		CartDao cartDao = new CartDao(fragment.getActivity());
		for (Cart cart : fragment.carts) {
			cartDao.deleteCartItemById(cart.getId());
		}
		String orderId = reply.optJSONArray("order_ids").optString(0);
		Bundle args = new Bundle();
		args.putString("order_id", orderId);
		args.putString("order_sn", orderId);
		args.putFloat("floatamount", fragment.payAmount);
		args.putInt("curPayMode", fragment.payType);
		OrderSuccessActivity success = OrderSuccessActivity.newInstance();
		success.setArguments(args);
		fragment.showToast("下单完成");
		Navigator.showFragment(fragment.getActivity(), success);
	}
}
