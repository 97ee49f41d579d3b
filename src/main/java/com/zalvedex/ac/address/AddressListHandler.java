/*
 * Runs on the main thread, where AddressActivity's field created it, so the list view is touched
 * there after LoadAddressesTask posts message 1. A null list leaves the current adapter and rows
 * unchanged.
 */
package com.zalvedex.ac.address;

import android.os.Handler;
import android.os.Message;

final class AddressListHandler extends Handler {
	final AddressActivity activity;

	AddressListHandler(AddressActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (activity.addresses != null) {
				activity.addressList.setAdapter(new AddressAdapter(activity));
			}
			break;
		}
	}
}
