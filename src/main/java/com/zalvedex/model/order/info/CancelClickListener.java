package com.zalvedex.model.order.info;

import android.view.View;

/**
 * The detail's cancel button cancels the order shown.
 */
final class CancelClickListener implements View.OnClickListener {

	final OrderDetailtFragment fragment;

	CancelClickListener(OrderDetailtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.cancelOrder(fragment.orderId);
	}
}
