/*
 * Hands a tap on the title's right button to the activity's openMessages.
 */
package com.zalvedex.model.find.home.home;

import android.view.View;

/**
 * The title's right button: opens the messages.
 */
final class RightButtonClickListener implements View.OnClickListener {

	final FindHomeActivity activity;

	RightButtonClickListener(FindHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openMessages();
	}
}
