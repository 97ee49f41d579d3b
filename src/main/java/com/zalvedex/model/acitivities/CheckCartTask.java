package com.zalvedex.model.acitivities;

import android.os.Message;

import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Checks with the server that the sale still runs and holds enough of the goods; the order's sum is
 * the sale price times the number. A refusal goes to the handler as LimitConfirmHandler.REFUSED.
 */
final class CheckCartTask implements Runnable {

	final LimitConfirmFragment fragment;
	private final ArrayList<Cart> cartItems;

	CheckCartTask(LimitConfirmFragment fragment, ArrayList<Cart> cartItems) {
		this.fragment = fragment;
		this.cartItems = cartItems;
	}

	@Override
	public final void run() {
		float sum = 0;
		int num = 0;
		for (Cart cart : cartItems) {
			sum += cart.getPrice() * cart.getNum();
			num += cart.getNum();
		}
		fragment.total = sum;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "limit_check");
		params.put("promotion_goods_id", String.valueOf(fragment.promotionGoodsId));
		params.put("num", String.valueOf(num));
		JSONObject reply = DataProvider.doPost(params);
		if (reply == null || reply.optInt("return") != 1) {
			Message msg = fragment.handler.obtainMessage(LimitConfirmHandler.REFUSED);
			msg.obj = reply == null ? "网络不给力，请重试" : reply.optString("info");
			fragment.handler.sendMessage(msg);
		}
	}
}
