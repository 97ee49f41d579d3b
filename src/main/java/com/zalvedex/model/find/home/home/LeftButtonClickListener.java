/*
 * Hands a tap on the title's left button to the activity's closeActivity.
 */
package com.zalvedex.model.find.home.home;

import android.view.View;

/**
 * The title's left button: closes the feed.
 */
final class LeftButtonClickListener implements View.OnClickListener {

	final FindHomeActivity activity;

	LeftButtonClickListener(FindHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.closeActivity();
	}
}
