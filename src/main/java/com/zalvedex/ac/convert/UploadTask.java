/*
 * Sends the checked fields and the activity's photo file through OrderApi.payFeeOrder. It reports
 * true to UploadResultHandler as message 0 and false as message 1.
 */
package com.zalvedex.ac.convert;

import android.os.Handler;

import com.zalvedex.api.OrderApi;

import java.util.HashMap;

final class UploadTask implements Runnable {
	UploadTask(UploadConsumerOrderActivity activity, HashMap params, Handler handler) {
        this.activity = activity;
        this.params = params;
        this.handler = handler;
	}

	final UploadConsumerOrderActivity activity;
	private final HashMap params;
	private final Handler handler;

	@Override
	public final void run() {
        activity.uploading = true;

        if (OrderApi.payFeeOrder(params, activity.photoFile)) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }

	}
}
