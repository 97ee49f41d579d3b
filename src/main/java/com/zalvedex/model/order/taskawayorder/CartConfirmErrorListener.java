/*
 * Volley error listener for the takeaway checkout request. If the fragment is still attached, it
 * shows a retry toast and hides the loading layout, leaving orderConfirm unchanged.
 */
package com.zalvedex.model.order.taskawayorder;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The checkout's preview failed.
 */
final class CartConfirmErrorListener implements Response.ErrorListener {

	final TaskAwayCartConfirmFragment fragment;

	CartConfirmErrorListener(TaskAwayCartConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.showToast("加载出错，请重试");
		fragment.loadingLayout.setVisibility(View.GONE);
	}
}
