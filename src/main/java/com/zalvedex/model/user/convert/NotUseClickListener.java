/*
 * Hands each tap and its view to the activity's onNotUseTabClick, which handles the tab switch.
 */
package com.zalvedex.model.user.convert;

import android.view.View;

/**
 * Shows the unused exchange orders.
 */
final class NotUseClickListener implements View.OnClickListener {
	final ConvertActivity activity;

	NotUseClickListener(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onNotUseTabClick(view);
	}
}
