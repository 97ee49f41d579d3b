/*
 * Only dismisses the activity's sheetDialog; unlike the album and camera choices, it opens nothing
 * afterwards.
 */
package com.zalvedex.model.find;

import android.view.View;

/**
 * Closes the avatar sheet.
 */
final class SheetCancelListener implements View.OnClickListener {

	final FindEnterActivity activity;

	SheetCancelListener(FindEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.sheetDialog.dismiss();
	}
}
