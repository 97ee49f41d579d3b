/*
 * Passes each tap to the fragment's openFindHome and keeps no state of its own.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Opens the find page.
 */
final class FindClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	FindClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openFindHome();
	}

}
