/*
 * On a worker thread, fetches UserSession's user's address list and stores it straight into the
 * activity. It then always posts message 1, even when the result is null, so the handler can build
 * the adapter on the main thread.
 */
package com.zalvedex.ac.address;

import com.zalvedex.api.AddressApi;
import com.zalvedex.utils.UserSession;

final class LoadAddressesTask implements Runnable {
	final AddressActivity activity;

	LoadAddressesTask(AddressActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.addresses = AddressApi.getAddressList(UserSession.user.getUid());
		activity.handler.sendEmptyMessage(1);
	}
}
