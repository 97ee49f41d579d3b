/*
 * Finishes the activity that OrderSuccessActivity's getActivity returns when the back view is
 * clicked.
 */
package com.zalvedex.model.order.result;

import android.view.View;

/**
 * The result screen's back button closes it.
 */
final class BackClickListener implements View.OnClickListener {

	final OrderSuccessActivity fragment;

	BackClickListener(OrderSuccessActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.getActivity().finish();
	}
}
