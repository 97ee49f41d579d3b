package com.zalvedex.model.setting;

import android.content.DialogInterface;

/**
 * The picture source dialog: the first item takes a photo, the second picks one from the album.
 */
final class PickImageChoiceListener implements DialogInterface.OnClickListener {

	final FeedBackActivity activity;

	PickImageChoiceListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			activity.openCamera();
		} else {
			activity.openGallery();
		}
	}
}
