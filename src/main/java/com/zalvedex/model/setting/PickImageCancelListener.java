/*
 * Dismisses the dialog it is attached to on any click; neither which button nor the stored
 * activity is used.
 */
package com.zalvedex.model.setting;

import android.content.DialogInterface;

/**
 * Closes the picture source dialog.
 */
final class PickImageCancelListener implements DialogInterface.OnClickListener {

	final FeedBackActivity activity;

	PickImageCancelListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
