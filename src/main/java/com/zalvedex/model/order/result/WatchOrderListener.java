package com.zalvedex.model.order.result;

import android.view.View;

import com.zalvedex.utils.Navigator;

/**
 * The result screen's watch button: the order's detail replaces the result screen.
 */
final class WatchOrderListener implements View.OnClickListener {

	final OrderSuccessActivity fragment;
	private final String orderId;

	WatchOrderListener(OrderSuccessActivity fragment, String orderId) {
		this.fragment = fragment;
		this.orderId = orderId;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openOrderDetail(fragment.getActivity(), orderId);
		fragment.getActivity().finish();
	}
}
