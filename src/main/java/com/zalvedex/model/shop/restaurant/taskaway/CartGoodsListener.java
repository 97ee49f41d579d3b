package com.zalvedex.model.shop.restaurant.taskaway;

/**
 * The picked dishes' rows: a changed count updates the categories' counts and the dishes.
 */
final class CartGoodsListener implements CartChangeListener {

	final EatShopFragment fragment;

	CartGoodsListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCartChanged() {
		fragment.refreshCategoryCounts();
	}
}
