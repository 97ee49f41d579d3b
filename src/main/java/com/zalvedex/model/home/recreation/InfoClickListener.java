/*
 * Passes each tap to the fragment's openUserInfoEdit and keeps no state of its own.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Opens the profile editor.
 */
final class InfoClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	InfoClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openUserInfoEdit();
	}

}
