package com.zalvedex.model.cart;

import android.view.View;

/**
 * The title's left button, shown when the cart has its own activity: closes it.
 */
final class LeftClickListener implements View.OnClickListener {

	final NewCartFragment fragment;

	LeftClickListener(NewCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.finishActivity();
	}
}
