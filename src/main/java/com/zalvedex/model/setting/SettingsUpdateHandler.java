package com.zalvedex.model.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalvedex.ac.DownloadService;

/**
 * On the main thread, after VersionCheckRunnable: a newer version is downloaded in the background by
 * DownloadService; otherwise the user is told the app is up to date.
 */
final class SettingsUpdateHandler extends Handler {

	final SettingsActivity activity;

	SettingsUpdateHandler(SettingsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case SettingsActivity.MSG_VERSION_CHECKED:
			if (activity.updateModel == null) {
				activity.showToast("检查更新失败，请稍后再试");
			} else if ("1".equals(activity.updateModel.getUpdate())) {
				activity.startService(new Intent(activity, DownloadService.class)
						.putExtra("httpurl", activity.updateModel.getUrl()));
				activity.showToast("发现新版本，正在后台下载");
			} else {
				activity.showToast("当前已是最新版本");
			}
			break;
		default:
			break;
		}
	}
}
