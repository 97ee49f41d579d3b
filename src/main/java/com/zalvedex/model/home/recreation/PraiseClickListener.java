/*
 * Passes each tap to the fragment's openPraise; the listener keeps no state and checks nothing
 * itself.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Enters the channel from the praise row.
 */
final class PraiseClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	PraiseClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openPraise();
	}

}
