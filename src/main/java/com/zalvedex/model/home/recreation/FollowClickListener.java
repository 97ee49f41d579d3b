/*
 * Passes each tap to the fragment's openChannel; the listener keeps no state and checks nothing
 * itself.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Enters the channel from the follow row.
 */
final class FollowClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	FollowClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openChannel();
	}

}
