/*
 * Handles a click on the title's left button by passing it straight to the fragment's
 * finishActivity; it holds no state of its own.
 */
package com.zalvedex.model.find.home.gotoeating;

import android.view.View;

/**
 * The title's left button: closes the screen.
 */
final class EatButtonClickListener implements View.OnClickListener {

	final FindHomeGoToEatFragment fragment;

	EatButtonClickListener(FindHomeGoToEatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.finishActivity();
	}
}
