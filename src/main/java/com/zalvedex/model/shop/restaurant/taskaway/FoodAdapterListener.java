package com.zalvedex.model.shop.restaurant.taskaway;

/**
 * The dish rows of the first load: a changed count updates the categories' counts and the dishes.
 */
final class FoodAdapterListener implements CartChangeListener {

	final EatShopFragment fragment;

	FoodAdapterListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCartChanged() {
		fragment.refreshCategoryCounts();
	}
}
