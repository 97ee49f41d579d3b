/*
 * Expects the clicked view's tag to hold a Food, which is cast and passed to the row's
 * showImageDialog. A tag of another type throws ClassCastException.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

import com.zalvedex.vo.Food;

/**
 * A found dish's picture: shows it large.
 */
final class SearchImageClickListener implements View.OnClickListener {

	final EatShopSearchItemView view;

	SearchImageClickListener(EatShopSearchItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.showImageDialog((Food) v.getTag());
	}
}
