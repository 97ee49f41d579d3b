package com.zalvedex.model.cart;

import android.view.View;

/**
 * The back-to-index button of the empty cart: tells the back listener.
 */
final class BackIndexClickListener implements View.OnClickListener {

	final NewCartFragment fragment;

	BackIndexClickListener(NewCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.notifyBack();
	}
}
