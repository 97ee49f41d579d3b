package com.zalvedex.model.find;

import android.view.View;

/**
 * The camera choice of the avatar sheet: the sheet closes and the camera opens.
 */
final class SheetCameraListener implements View.OnClickListener {

	final FindEnterActivity activity;

	SheetCameraListener(FindEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.sheetDialog.dismiss();
		activity.takePhoto();
	}
}
