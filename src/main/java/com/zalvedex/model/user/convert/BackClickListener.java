/*
 * Passes each tap on to the activity's onBackClicked, which decides how the screen closes.
 */
package com.zalvedex.model.user.convert;

import android.view.View;

/**
 * Closes the exchange screen.
 */
final class BackClickListener implements View.OnClickListener {
	final ConvertActivity activity;

	BackClickListener(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackClicked();
	}
}
