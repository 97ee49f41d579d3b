/*
 * Expects the clicked view's tag to hold a Food, which is cast and passed to the row's
 * showImageDialog. A tag of another type throws ClassCastException.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

import com.zalvedex.vo.Food;

/**
 * A dish's picture: shows it large.
 */
final class GoodsImageClickListener implements View.OnClickListener {

	final EatShopGoodsItemView view;

	GoodsImageClickListener(EatShopGoodsItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.showImageDialog((Food) v.getTag());
	}
}
