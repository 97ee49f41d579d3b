/*
 * Finishes the activity hosting the favourites fragment on click; the fragment must still be
 * attached, or getActivity() returns null.
 */
package com.zalvedex.model.user.collection;

import android.view.View;

/**
 * Closes the favourites screen.
 */
final class BackClickListener implements View.OnClickListener {
	final CollectViewController fragment;

	BackClickListener(CollectViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.getActivity().finish();
	}
}
