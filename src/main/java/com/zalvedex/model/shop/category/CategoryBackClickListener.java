/*
 * Back button of the shop categories: it finishes the Activity that hosts the
 * ShopCatgoryListFragment, not just the fragment.
 */
package com.zalvedex.model.shop.category;

import android.view.View;

/**
 * Closes the shop categories.
 */
final class CategoryBackClickListener implements View.OnClickListener {

	final ShopCatgoryListFragment fragment;

	CategoryBackClickListener(ShopCatgoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.getActivity().finish();
	}
}
