/*
 * Closes the about screen when the back button it is attached to is clicked.
 */
package com.zalvedex.settings;

import android.view.View;

final class AboutBackListener implements View.OnClickListener {
	
	final AboutActivity activity;
	
	AboutBackListener(AboutActivity ctx) {
		activity = ctx;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
