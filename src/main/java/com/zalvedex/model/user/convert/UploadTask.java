package com.zalvedex.model.user.convert;

import com.zalvedex.api.OrderApi;

import java.util.HashMap;

/**
 * Sends the form and the photo in one request off the main thread and reports 0 on success or 1
 * on failure to UploadCallback.
 */
final class UploadTask implements Runnable {
	final UploadConsumerOrderActivity activity;
	private final HashMap<String, String> params;
	private final UploadCallback callback;

	UploadTask(UploadConsumerOrderActivity activity, HashMap<String, String> params, UploadCallback callback) {
		this.activity = activity;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public final void run() {
		activity.uploading = true;
		callback.sendEmptyMessage(OrderApi.payFeeOrder(params, activity.photoFile) ? 0 : 1);
	}
}
