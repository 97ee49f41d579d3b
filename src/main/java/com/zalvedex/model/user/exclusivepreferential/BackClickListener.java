/*
 * Hands each tap to the activity's onBackClick, which decides how the exclusive offers screen
 * closes.
 */
package com.zalvedex.model.user.exclusivepreferential;

import android.view.View;

/**
 * Closes the exclusive offers screen.
 */
final class BackClickListener implements View.OnClickListener {
	final UserExclusivePreferentialActivity activity;

	BackClickListener(UserExclusivePreferentialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackClick();
	}
}
