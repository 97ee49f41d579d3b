/*
 * Finishes the held activity on every click; the clicked view itself is ignored.
 */
package com.zalvedex.model.setting;

import android.view.View;

/**
 * Closes the about screen.
 */
final class AboutBackClickListener implements View.OnClickListener {

	final AboutActivity activity;

	AboutBackClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
