/*
 * Passes each tap and its view to the activity's onUsedTabClick, which handles the tab switch.
 */
package com.zalvedex.model.user.convert;

import android.view.View;

/**
 * Shows the used exchange orders.
 */
final class UsedClickListener implements View.OnClickListener {
	final ConvertActivity activity;

	UsedClickListener(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onUsedTabClick(view);
	}
}
