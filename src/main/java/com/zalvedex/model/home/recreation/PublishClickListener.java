/*
 * Passes each tap to the fragment's openPublish; the listener keeps no state and checks nothing
 * itself.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Enters the channel from the publish row.
 */
final class PublishClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	PublishClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openPublish();
	}

}
