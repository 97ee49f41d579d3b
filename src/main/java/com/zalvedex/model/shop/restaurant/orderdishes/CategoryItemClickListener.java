/*
 * Passes the tapped row's position to the fragment's onCategoryClick. The clicked view and the row
 * id are ignored, and the listener keeps no state of its own.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;
import android.widget.AdapterView;

/**
 * A dish category: scrolls the dishes to it.
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final EatShopOrderFragment fragment;

	CategoryItemClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.onCategoryClick(position);
	}
}
