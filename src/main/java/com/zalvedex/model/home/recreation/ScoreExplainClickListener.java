/*
 * Passes each tap to the fragment's openPointExplain; the listener keeps no state and checks
 * nothing itself.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Opens the points explanation.
 */
final class ScoreExplainClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	ScoreExplainClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openPointExplain();
	}

}
