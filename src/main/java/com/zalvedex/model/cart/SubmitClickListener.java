package com.zalvedex.model.cart;

import android.view.View;

/**
 * The submit button: sends the selected goods to checkout.
 */
final class SubmitClickListener implements View.OnClickListener {

	final NewCartFragment fragment;

	SubmitClickListener(NewCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onSubmitClicked();
	}
}
