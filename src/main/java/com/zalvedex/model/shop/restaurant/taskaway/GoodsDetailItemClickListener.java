/*
 * Forwards a tap on a row of the picked dishes to the fragment's cartGoodsItemClicked with its
 * position. The tapped view and the id are not passed on.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked dish: shows or hides its count buttons.
 */
final class GoodsDetailItemClickListener implements AdapterView.OnItemClickListener {

	final EatShopFragment fragment;

	GoodsDetailItemClickListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.cartGoodsItemClicked(position);
	}
}
