/*
 * Works like saving a new address but calls AddressApi.addAddressWithId, which also gets the
 * existing address id. Name, detail and phone are read trimmed from the form. The area ids come
 * from the current NatureArea fields, which hold the saved ids unless a new region was picked.
 * Posts 4 on success and 5 on failure to AddressDetailHandler.
 */
package com.zalvedex.ac.address;

import com.zalvedex.api.AddressApi;
import com.zalvedex.utils.UserSession;

final class UpdateAddressTask implements Runnable {
	final AddressDetailActivity activity;

	UpdateAddressTask(AddressDetailActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		boolean result;
		result = AddressApi.addAddressWithId(UserSession.user.getUid(),
				activity.address.getId(), activity.nameEdit.getText()
						.toString().trim(), activity.provinceArea.getId(), activity.cityArea.getId(),
				activity.districtArea.getId(), activity.detailEdit.getText()
						.toString().trim(), activity.phoneEdit.getText()
						.toString().trim(), "");
		if (result) {
			activity.handler.sendEmptyMessage(4);
		} else {
			activity.handler.sendEmptyMessage(5);
		}
	}
}
