package com.zalvedex.model.user.address;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog only hides it: the address already sent is still saved, and
 * AddAddressHandler still reports the outcome.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final AddressAddActivity activity;

	ProgressCancelListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
