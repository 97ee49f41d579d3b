/*
 * Forwards a tap in the category list to the fragment's categoryListItemSelected with the row
 * position. The view and id arguments are not used.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;
import android.widget.AdapterView;

/**
 * A dish category: scrolls the dishes to it.
 */
final class CatItemClickListener implements AdapterView.OnItemClickListener {

	final EatShopFragment fragment;

	CatItemClickListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.categoryListItemSelected(position);
	}
}
