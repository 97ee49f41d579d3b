package com.zalvedex.model.cart;

import android.view.View;

/**
 * The collect button of the empty cart: tells the finish listener.
 */
final class CollectClickListener implements View.OnClickListener {

	final NewCartFragment fragment;

	CollectClickListener(NewCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.notifyFinish();
	}
}
