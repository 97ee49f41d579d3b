/*
 * Forwards a click on the title's back button to the activity's close(), using the activity passed
 * in at construction.
 */
package com.zalvedex.model.find.home.albumnetpreview;

import android.view.View;

/**
 * The title's back button closes the preview.
 */
final class BackClickListener implements View.OnClickListener {

	final NetImagePreviewPagerActivity activity;

	BackClickListener(NetImagePreviewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.close();
	}
}
