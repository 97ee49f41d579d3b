/*
 * Starts CartActivity through an explicit intent whose context is the fragment's host activity;
 * the clicked view is not used and no extras are passed.
 */
package com.zalvedex.model.goods.list;

import android.content.Intent;
import android.view.View;

import com.zalvedex.model.cart.CartActivity;

/**
 * The cart badge opens the cart.
 */
final class CartClickListener implements View.OnClickListener {

	final GoodsListFragment fragment;

	CartClickListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(), CartActivity.class));
	}
}
