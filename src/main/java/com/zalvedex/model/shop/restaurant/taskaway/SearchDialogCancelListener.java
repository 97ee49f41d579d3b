/*
 * On click, calls the fragment's refreshFoodsAfterLoad and nothing else. The clicked view is not
 * used.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * The search panel's cancel: hides the panel.
 */
final class SearchDialogCancelListener implements View.OnClickListener {

	final EatShopFragment fragment;

	SearchDialogCancelListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.refreshFoodsAfterLoad();
	}
}
