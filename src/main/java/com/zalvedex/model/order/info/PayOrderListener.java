package com.zalvedex.model.order.info;

import android.app.Activity;
import android.app.ProgressDialog;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server named what is left to pay: the pay string for it goes to the payment SDK off the main
 * thread, then the SDK's answer shows (resultStatus 9000 is paid) and the order is loaded again.
 */
final class PayOrderListener implements Response.Listener<String> {

	final OrderDetailtFragment fragment;
	private final ProgressDialog dialog;

	PayOrderListener(OrderDetailtFragment fragment, ProgressDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onResponse(String response) {
		dialog.dismiss();
		final Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		JSONObject reply;
		try {
			reply = new JSONObject(response);
		} catch (JSONException e) {
			fragment.showToast("支付失败，请重试");
			return;
		}
		if (reply.optInt("return") != 1) {
			fragment.showToast(reply.optString("info"));
			return;
		}
		final String payInfo = fragment.buildAlipayOrderInfo(fragment.orderDetail, reply.optString("money")) + "&sign=\"\"&"
				+ fragment.getSignType();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(payInfo);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						fragment.showToast(result.contains("resultStatus={9000}") ? "支付成功" : "支付失败");
						fragment.refreshOrderDetail();
					}
				});
			}
		}).start();
	}
}
