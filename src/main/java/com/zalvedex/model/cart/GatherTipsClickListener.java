package com.zalvedex.model.cart;

import android.view.View;

import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.NewCartItem;

/**
 * The store's gather tips row: opens the store, to add goods to the order.
 */
final class GatherTipsClickListener implements View.OnClickListener {

	final CartFragmentItemView view;
	private final NewCartItem cart;

	GatherTipsClickListener(CartFragmentItemView view, NewCartItem cart) {
		this.view = view;
		this.cart = cart;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openShopDetail(view.context, Integer.valueOf(cart.getStore_id()));
	}
}
