package com.zalvedex.model.order.info;

import android.view.View;

import com.zalvedex.utils.ApiRequest;

/**
 * The detail's reminder button: the shop is asked to hurry the order, which the order's log shows.
 */
final class CallAttentionClickListener implements View.OnClickListener {

	final OrderDetailtFragment fragment;

	CallAttentionClickListener(OrderDetailtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		new ApiRequest(new OrderActionTask(fragment, null, "order_remind", fragment.orderId)).execute();
	}
}
