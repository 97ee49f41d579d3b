/*
 * Handles a failed Volley request to start a payment: closes the progress dialog and, if the
 * fragment is still attached, toasts a retry message.
 */
package com.zalvedex.model.order.info;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The payment could not be started.
 */
final class PayOrderErrorListener implements Response.ErrorListener {

	final OrderDetailtFragment fragment;
	private final ProgressDialog dialog;

	PayOrderErrorListener(OrderDetailtFragment fragment, ProgressDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Dismissed with no null check, so whoever builds this listener must pass a dialog.
		dialog.dismiss();
		if (fragment.getActivity() != null) {
			fragment.showToast("支付失败，请重试");
		}
	}
}
