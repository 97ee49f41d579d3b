/*
 * Runs an OrderActionTask with "order_receipt" for the fragment's order on each tap, passing no
 * progress dialog.
 */
package com.zalvedex.model.order.info;

import android.view.View;

import com.zalvedex.utils.ApiRequest;

/**
 * The detail's receipt button: the whole order is received.
 */
final class ConfirmReceiptClickListener implements View.OnClickListener {

	final OrderDetailtFragment fragment;

	ConfirmReceiptClickListener(OrderDetailtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		new ApiRequest(new OrderActionTask(fragment, null, "order_receipt", fragment.orderId)).execute();
	}
}
