/*
 * Finishes the activity that hosts the history fragment; getActivity() must not be null, so the
 * fragment must still be attached when clicked.
 */
package com.zalvedex.model.user.browsehistory;

import android.view.View;

/**
 * Closes the browse history screen.
 */
final class HistoryBackClickListener implements View.OnClickListener {
	final HistoryViewControllerFragment fragment;

	HistoryBackClickListener(HistoryViewControllerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.getActivity().finish();
	}
}
