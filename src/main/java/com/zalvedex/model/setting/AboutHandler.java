package com.zalvedex.model.setting;

import android.os.Handler;
import android.os.Message;

/**
 * On the main thread, after AboutLoadRunnable (message 1): shows the about texts when they came.
 */
final class AboutHandler extends Handler {

	final AboutActivity activity;

	AboutHandler(AboutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.about != null) {
				activity.showAboutInfo();
			} else {
				activity.showToast("获取信息失败，请检查网络");
			}
			break;
		default:
			break;
		}
	}
}
