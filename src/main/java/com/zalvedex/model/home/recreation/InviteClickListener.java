/*
 * Passes each tap to the fragment's openInvite and keeps no state of its own.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Opens the invitation page.
 */
final class InviteClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	InviteClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openInvite();
	}

}
