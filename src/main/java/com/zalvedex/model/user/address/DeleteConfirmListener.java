/*
 * Click handler for the confirm button of the address delete dialog; the dialog's own
 * deleteAddress does the rest.
 */
package com.zalvedex.model.user.address;

import android.view.View;

/**
 * Confirms the deletion.
 */
final class DeleteConfirmListener implements View.OnClickListener {
	final DeleteDialogActivity activity;

	DeleteConfirmListener(DeleteDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.deleteAddress();
	}
}
