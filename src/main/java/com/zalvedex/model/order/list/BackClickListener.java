/*
 * Forwards a tap on the title's back button to the service order list fragment.
 */
package com.zalvedex.model.order.list;

import android.view.View;

/**
 * The title's back button: closes the list.
 */
final class BackClickListener implements View.OnClickListener {

	final OrderServiceListFragment fragment;

	BackClickListener(OrderServiceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onBackClicked();
	}
}
