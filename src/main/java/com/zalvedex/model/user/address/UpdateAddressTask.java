package com.zalvedex.model.user.address;

import com.zalvedex.api.AddressApi;
import com.zalvedex.utils.UserSession;

/**
 * Saves the edited address off the main thread, in the region shown on the form (the session's
 * city and area; the city also stands in the province's place). Message 4 reports success and 5 failure to EditAddressHandler.
 */
final class UpdateAddressTask implements Runnable {
	final AddressDetailActivity activity;

	UpdateAddressTask(AddressDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean saved = AddressApi.addAddressWithId(UserSession.user.getUid(), activity.address.getId(),
				activity.nameEdit.getText().toString().trim(), UserSession.city.getId(),
				UserSession.city.getId(), UserSession.area.getId(),
				activity.detailEdit.getText().toString().trim(),
				activity.phoneEdit.getText().toString().trim(), "");
		activity.handler.sendEmptyMessage(saved ? 4 : 5);
	}
}
