package com.zalvedex.model.setting;

import com.zalvedex.api.VersionApi;

/**
 * Off the main thread: asks the server whether a version newer than versionCode is out.
 */
final class VersionCheckRunnable implements Runnable {

	final SettingsActivity activity;
	private final int versionCode;

	VersionCheckRunnable(SettingsActivity activity, int versionCode) {
		this.activity = activity;
		this.versionCode = versionCode;
	}

	@Override
	public final void run() {
		// updateModel is set before the message, so the handler reads the fresh value.
		activity.updateModel = VersionApi.checkUpdate(String.valueOf(versionCode));
		activity.updateHandler.sendEmptyMessage(SettingsActivity.MSG_VERSION_CHECKED);
	}
}
