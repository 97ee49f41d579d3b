package com.zalvedex.model.cart;

import android.widget.CompoundButton;

import com.zalvedex.vo.NewCartItem;

/**
 * The store's check box: selects or clears every goods of the store.
 */
final class ShopCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final CartFragmentItemView view;
	private final NewCartItem cart;

	ShopCheckedListener(CartFragmentItemView view, NewCartItem cart) {
		this.view = view;
		this.cart = cart;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		view.selectionListener.selectStore(cart.getStore_id(), isChecked);
	}
}
