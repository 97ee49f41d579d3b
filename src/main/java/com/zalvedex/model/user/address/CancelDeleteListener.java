package com.zalvedex.model.user.address;

import android.view.View;

/**
 * Closes the dialog without deleting; the caller gets no result.
 */
final class CancelDeleteListener implements View.OnClickListener {
	final DeleteDialogActivity activity;

	CancelDeleteListener(DeleteDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
