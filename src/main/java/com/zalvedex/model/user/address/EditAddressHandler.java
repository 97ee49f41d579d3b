package com.zalvedex.model.user.address;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * The outcome of deleting (1 done, 3 failed) or saving (4 done, 5 failed) the address. A done
 * change closes the screen with RESULT_DELETED (and the address "id") or RESULT_EDITED.
 */
final class EditAddressHandler extends Handler {
	final AddressDetailActivity activity;

	EditAddressHandler(AddressDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			activity.setResult(AddressDetailActivity.RESULT_DELETED,
					activity.getIntent().putExtra("id", activity.address.getId()));
			activity.finish();
			break;
		case 3:
			Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(activity, "修改地址成功", Toast.LENGTH_SHORT).show();
			activity.setResult(AddressDetailActivity.RESULT_EDITED);
			activity.finish();
			break;
		case 5:
			Toast.makeText(activity, "修改地址失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
