/*
 * Passes each tap to the fragment's closePage and keeps no state of its own.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Closes the sign-in page.
 */
final class BackClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	BackClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.closePage();
	}

}
