/*
 * Routes a click on the title's back button to the fragment's onBackClicked().
 */
package com.zalvedex.model.find.home.fansorattention;

import android.view.View;

/**
 * The title's back button closes the screen.
 */
final class FansBackClickListener implements View.OnClickListener {

	final FindForFansFragment fragment;

	FansBackClickListener(FindForFansFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onBackClicked();
	}
}
