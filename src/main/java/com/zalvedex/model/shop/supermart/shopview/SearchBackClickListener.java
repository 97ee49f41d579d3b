/*
 * Click handler in the shop search fragment that finishes the host activity, so leaving the search
 * closes its whole screen.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.view.View;

/**
 * Closes the search in the shop.
 */
final class SearchBackClickListener implements View.OnClickListener {

	final ShopSearchFragment fragment;

	SearchBackClickListener(ShopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.getActivity().finish();
	}
}
