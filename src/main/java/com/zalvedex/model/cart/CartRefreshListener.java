package com.zalvedex.model.cart;

import com.zalvedex.library.widget.PullToRefreshGridView;

/**
 * Pull-to-refresh of the cart list: sends the local cart to the server again.
 */
final class CartRefreshListener implements PullToRefreshGridView.OnRefreshListener {

	final NewCartFragment fragment;

	CartRefreshListener(NewCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.refreshCart();
	}
}
