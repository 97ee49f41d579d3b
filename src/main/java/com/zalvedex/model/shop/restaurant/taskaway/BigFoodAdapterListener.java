package com.zalvedex.model.shop.restaurant.taskaway;

/**
 * The big dish rows: a changed count updates the categories' counts and the dishes.
 */
final class BigFoodAdapterListener implements CartChangeListener {

	final EatShopFragment fragment;

	BigFoodAdapterListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCartChanged() {
		fragment.refreshCategoryCounts();
	}
}
