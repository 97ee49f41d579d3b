/*
 * Forwards each tap, with the tapped view, to the activity's onAllTabClick, so the tab handling
 * stays in ConvertActivity.
 */
package com.zalvedex.model.user.convert;

import android.view.View;

/**
 * Shows all exchange orders.
 */
final class AllClickListener implements View.OnClickListener {
	final ConvertActivity activity;

	AllClickListener(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onAllTabClick(view);
	}
}
