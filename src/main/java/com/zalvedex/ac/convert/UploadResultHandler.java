/*
 * Receives UploadTask's result and clears the flag first, so any message allows another upload.
 * Code 0 shows success and closes the screen; code 1 shows failure and keeps the form.
 */
package com.zalvedex.ac.convert;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UploadResultHandler extends Handler {

	UploadResultHandler(UploadConsumerOrderActivity activity) {
        this.activity = activity;
	}

	final UploadConsumerOrderActivity activity;

	@Override
	public final void handleMessage(Message message) {
		activity.uploading = false;
		switch (message.what) {
		case 0: {
			Toast.makeText(activity, "上传成功..", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		}
		case 1: {
			Toast.makeText(activity, "上传失败..", Toast.LENGTH_LONG).show();
			break;
		}
		}
	}
}
