/*
 * Runnable for a worker thread. It asks AddressApi to delete the detail screen's address for
 * UserSession's user, then posts 1 on success or 3 on failure to the screen's handler, which does
 * all UI work.
 */
package com.zalvedex.ac.address;

import com.zalvedex.api.AddressApi;
import com.zalvedex.utils.UserSession;

final class DeleteAddressTask implements Runnable {
	final AddressDetailActivity activity;

	DeleteAddressTask(AddressDetailActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		boolean result;
		result = AddressApi.deleteAddress(
				UserSession.user.getUid(), activity.address.getId());
		if (result) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
