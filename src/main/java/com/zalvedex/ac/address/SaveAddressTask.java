/*
 * From a worker thread, sends the add form to AddressApi.addAddress: user id, trimmed name, the
 * three picked area ids, trimmed detail and phone, and an empty last argument. It posts 1 on
 * success or 2 on failure to AddressAddHandler. The region picker must have set the area fields
 * first, since their ids are read directly.
 */
package com.zalvedex.ac.address;

import com.zalvedex.api.AddressApi;
import com.zalvedex.utils.UserSession;

final class SaveAddressTask implements Runnable {
	final AddressAddActivity activity;

	SaveAddressTask(AddressAddActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		boolean result;
		result = AddressApi.addAddress(UserSession.user.getUid(), activity.nameEdit.getText()
				.toString().trim(), activity.provinceArea.getId(), activity.cityArea.getId(),
				activity.districtArea.getId(), activity.addressEdit.getText().toString()
						.trim(), activity.phoneEdit.getText().toString().trim(),
				"");
		if (result) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
