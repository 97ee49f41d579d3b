/*
 * Posts the order and hands the raw reply, or null, to the fragment's handler.
 */
package com.zalvedex.model.acitivities;

import android.os.Message;

import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.UserSession;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Orders the sale goods (limit_submit) for the chosen address, delivered now and paid in cash; the
 * reply goes to the handler as LimitConfirmHandler.SUBMITTED.
 */
final class SubmitOrderTask implements Runnable {

	final LimitConfirmFragment fragment;

	SubmitOrderTask(LimitConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "limit_submit");
		params.put("uid", UserSession.user.getUid());
		params.put("promotion_goods_id", String.valueOf(fragment.promotionGoodsId));
		// Only the first cart item's number is sent.
		params.put("num", String.valueOf(fragment.cartItems.get(0).getNum()));
		params.put("address_id", String.valueOf(fragment.address.getId()));
		// ship_time is the time view's text exactly as shown on screen.
		params.put("ship_time", fragment.timeNowCheck.getText().toString());
		params.put("payment_id", "21");
		params.put("memo", fragment.remarkView.getText().toString());
		// The message is sent whatever the reply is, so the handler dismisses the dialog in every
		// case.
		Message msg = fragment.handler.obtainMessage(LimitConfirmHandler.SUBMITTED);
		msg.obj = DataProvider.doPost(params);
		fragment.handler.sendMessage(msg);
	}
}
