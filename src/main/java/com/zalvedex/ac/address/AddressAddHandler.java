/*
 * Receives SaveAddressTask's result on the main thread, where the activity field created it. Code
 * 1 shows a success toast and closes the add screen. Code 2 shows a failure toast and leaves the
 * form open for another try.
 */
package com.zalvedex.ac.address;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class AddressAddHandler extends Handler {
	final AddressAddActivity activity;

	AddressAddHandler(AddressAddActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Toast.makeText(activity, "填加收货地址成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 2:
			Toast.makeText(activity, "填加收货地址失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
