/*
 * Finishes the whole activity hosting the order detail when its back button is tapped, not just
 * the fragment.
 */
package com.zalvedex.model.order.info;

import android.view.View;

/**
 * The detail's back button closes it.
 */
final class BackClickListener implements View.OnClickListener {

	final OrderDetailtFragment fragment;

	BackClickListener(OrderDetailtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.getActivity().finish();
	}
}
