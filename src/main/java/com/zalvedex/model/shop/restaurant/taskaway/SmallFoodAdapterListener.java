package com.zalvedex.model.shop.restaurant.taskaway;

/**
 * The small dish rows: a changed count updates the categories' counts and the dishes.
 */
final class SmallFoodAdapterListener implements CartChangeListener {

	final EatShopFragment fragment;

	SmallFoodAdapterListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCartChanged() {
		fragment.refreshCategoryCounts();
	}
}
