package com.zalvedex.model.order.result;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;

/**
 * The result screen's pay button: hands the pay string to the payment SDK off the main thread and
 * shows how the payment went (the SDK's resultStatus 9000 is paid).
 */
final class PayClickListener implements View.OnClickListener {

	final OrderSuccessActivity fragment;
	private final String orderSn;

	PayClickListener(OrderSuccessActivity fragment, String orderSn) {
		this.fragment = fragment;
		this.orderSn = orderSn;
	}

	@Override
	public final void onClick(View v) {
		final Activity activity = fragment.getActivity();
		final String payInfo = fragment.buildPayInfo(orderSn, fragment.formattedAmount) + "&sign=\"\"&"
				+ fragment.getSignType();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(payInfo);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(activity, OrderSuccessDialogActivity.class);
						intent.putExtra("message", result.contains("resultStatus={9000}") ? "支付成功" : "支付失败");
						activity.startActivity(intent);
					}
				});
			}
		}).start();
	}
}
