/*
 * On click, calls the fragment's hideCartItems and nothing else. The clicked view is not passed
 * on.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * Closes the shop's notice bar.
 */
final class NoticeCloseClickListener implements View.OnClickListener {

	final EatShopFragment fragment;

	NoticeCloseClickListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.hideCartItems();
	}
}
