package com.zalvedex.model.user.address;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Message 1 closes the form after a saved address; message 2 leaves it open for another try.
 */
final class AddAddressHandler extends Handler {
	final AddressAddActivity activity;

	AddAddressHandler(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (message.what) {
		case 1:
			Toast.makeText(activity, "添加收货地址成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 2:
			Toast.makeText(activity, "添加收货地址失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
