/*
 * The close button's tap goes straight to the fragment's hideNotice, with no request and no other
 * step.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.view.View;

/**
 * Closes the notice bar.
 */
final class NoticeCloseListener implements View.OnClickListener {

	final FindHomeNearPeopleFragment fragment;

	NoticeCloseListener(FindHomeNearPeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.hideNotice();
	}
}
