/*
 * Forwards a tap on a picked-dish row to the fragment's onGoodsClick with the row position; the
 * fragment decides what the tap does.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked dish: shows or hides its count buttons.
 */
final class CartItemClickListener implements AdapterView.OnItemClickListener {

	final EatShopOrderFragment fragment;

	CartItemClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.onGoodsClick(position);
	}
}
