/*
 * Turns the codes posted by DeleteAddressTask and UpdateAddressTask into toasts and a result for
 * the list screen. Successful deletes and updates clear the cached addresses in DataRepository.
 * Every code except 5 ends by closing the screen.
 */
package com.zalvedex.ac.address;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvedex.cache.DataRepository;

final class AddressDetailHandler extends Handler {
	final AddressDetailActivity activity;

	AddressDetailHandler(AddressDetailActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			DataRepository.getInstance();
			DataRepository.clearAddresses();
			Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
			// falls through to report the deleted id
		default:
			// Runs for code 1 and any code not listed below: sets result 0x1002, with the deleted
			// address id added to the intent.
			activity.setResult(0x1002, activity.getIntent().putExtra("id", activity.address.getId()));
			break;
		case 3:
			Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG).show();
			break;
		case 4:
			DataRepository.getInstance();
			DataRepository.clearAddresses();
			Toast.makeText(activity, "修改地址成功 ", Toast.LENGTH_LONG).show();
			break;
		case 5:
			Toast.makeText(activity, "修改地址失败", Toast.LENGTH_LONG).show();
			// Returns instead of breaking, so a failed update leaves the screen open with the
			// edits still in place.
			return;
		}
		activity.finish();
	}
}
