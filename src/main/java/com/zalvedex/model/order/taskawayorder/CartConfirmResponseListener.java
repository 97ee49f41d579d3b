/*
 * Volley success listener that ignores the response when the fragment is detached. Otherwise it
 * stores the ShopOrderConfirm in orderConfirm, calls bindOrderConfirm and hides the loading
 * layout. BalanceCheckedChangeListener does nothing until orderConfirm is set.
 */
package com.zalvedex.model.order.taskawayorder;

import android.view.View;

import com.android.volley.Response;
import com.zalvedex.vo.ShopOrderConfirm;

/**
 * The checkout's preview came back: it is kept and shown.
 */
final class CartConfirmResponseListener implements Response.Listener<ShopOrderConfirm> {

	final TaskAwayCartConfirmFragment fragment;

	CartConfirmResponseListener(TaskAwayCartConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(ShopOrderConfirm response) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.orderConfirm = response;
		fragment.bindOrderConfirm();
		fragment.loadingLayout.setVisibility(View.GONE);
	}
}
