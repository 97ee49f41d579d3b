package com.zalvedex.model.user.address;

import com.zalvedex.api.AddressApi;
import com.zalvedex.utils.UserSession;

/**
 * Saves the new address off the main thread, in the region shown on the form (the session's
 * city and area; the city also stands in the province's place). Message 1 reports success and 2 failure to AddAddressHandler.
 */
final class SubmitAddressTask implements Runnable {
	final AddressAddActivity activity;

	SubmitAddressTask(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean saved = AddressApi.addAddress(UserSession.user.getUid(),
				activity.nameEdit.getText().toString().trim(), UserSession.city.getId(),
				UserSession.city.getId(), UserSession.area.getId(),
				activity.detailEdit.getText().toString().trim(),
				activity.phoneEdit.getText().toString().trim(), "");
		activity.handler.sendEmptyMessage(saved ? 1 : 2);
	}
}
