package com.zalvedex.model.order.info;

import android.view.View;

/**
 * The detail's pay button pays the order shown.
 */
final class PayClickListener implements View.OnClickListener {

	final OrderDetailtFragment fragment;

	PayClickListener(OrderDetailtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.payOrder(fragment.orderId);
	}
}
