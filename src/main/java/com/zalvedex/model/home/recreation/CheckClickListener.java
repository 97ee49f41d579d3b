/*
 * Passes each tap on the check-in control to the fragment's onSignInClicked; the listener checks
 * nothing itself.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Checks in, or asks for login first.
 */
final class CheckClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	CheckClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onSignInClicked();
	}

}
