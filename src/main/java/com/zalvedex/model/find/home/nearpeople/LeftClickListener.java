/*
 * The left title button goes straight to the fragment's closeActivity for the near-people screen,
 * with no other step.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.view.View;

/**
 * The title's left button closes the screen.
 */
final class LeftClickListener implements View.OnClickListener {

	final FindHomeNearPeopleFragment fragment;

	LeftClickListener(FindHomeNearPeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.closeActivity();
	}
}
