package com.zalvedex.model.shop.restaurant.orderdishes;

/**
 * The picked dishes changed: the categories' counts follow.
 */
class CartChangeListener implements com.zalvedex.model.shop.restaurant.taskaway.CartChangeListener {

	final EatShopOrderFragment fragment;

	CartChangeListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCartChanged() {
		fragment.updateCategoryCounts();
	}
}
