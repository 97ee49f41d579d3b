/*
 * Passes each tap to the fragment's openSignInRecord; the listener keeps no state and checks
 * nothing itself.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Opens the user's points record.
 */
final class UserPointClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	UserPointClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openSignInRecord();
	}

}
