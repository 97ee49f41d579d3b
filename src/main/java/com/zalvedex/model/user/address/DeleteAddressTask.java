package com.zalvedex.model.user.address;

import com.zalvedex.api.AddressApi;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.UserSession;

/**
 * Deletes the address in the background, then closes the dialog with result 10 (deleted) or 11
 * (failed), which the detail screen reads.
 */
final class DeleteAddressTask extends ApiRequest.RequestListener {
	final DeleteDialogActivity activity;
	private boolean deleted;

	DeleteAddressTask(DeleteDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRequest() {
		deleted = AddressApi.deleteAddress(UserSession.user.getUid(), activity.addressId);
	}

	@Override
	public final void onPostRequest() {
		activity.setResult(deleted ? 10 : 11);
		activity.finish();
	}
}
