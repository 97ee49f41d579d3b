package com.zalvedex.model.user.convert;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * The upload's outcome: 0 closes the form, 1 keeps it for another try. Either way a new upload may
 * start.
 */
final class UploadCallback extends Handler {
	final UploadConsumerOrderActivity activity;

	UploadCallback(UploadConsumerOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.uploading = false;
		switch (message.what) {
		case 0:
			Toast.makeText(activity, "上传成功..", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case 1:
			Toast.makeText(activity, "上传失败..", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
