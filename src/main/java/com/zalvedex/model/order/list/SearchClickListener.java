package com.zalvedex.model.order.list;

import android.view.View;

/**
 * The search button: reloads the list for the keyword typed.
 */
final class SearchClickListener implements View.OnClickListener {

	final OrderServiceListFragment fragment;

	SearchClickListener(OrderServiceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onSearchClicked();
	}
}
