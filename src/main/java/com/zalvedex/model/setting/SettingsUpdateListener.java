/*
 * Reports the update check's outcome as a toast on the settings activity. There is one message
 * each for the yes, no, no-wifi and timeout statuses. Other statuses stay silent, and the response
 * details passed in are not read.
 */
package com.zalvedex.model.setting;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * The update service's answer, shown to the user (its own popup is off).
 */
final class SettingsUpdateListener implements UmengUpdateListener {

	final SettingsActivity activity;

	SettingsUpdateListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case UpdateStatus.Yes:
			activity.showToast("发现新版本");
			break;
		case UpdateStatus.No:
			activity.showToast("当前已是最新版本");
			break;
		case UpdateStatus.NoneWifi:
			activity.showToast("没有wifi连接，只在wifi下更新");
			break;
		case UpdateStatus.Timeout:
			activity.showToast("连接超时，请稍后再试");
			break;
		default:
			break;
		}
	}
}
