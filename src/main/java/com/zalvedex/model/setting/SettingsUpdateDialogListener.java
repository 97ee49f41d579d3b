/*
 * Maps the dialog button's status to a toast on the settings activity. The update and ignore
 * statuses each show their own message; any other status shows nothing.
 */
package com.zalvedex.model.setting;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UpdateStatus;

/**
 * The buttons of the update service's dialog.
 */
final class SettingsUpdateDialogListener implements UmengDialogButtonListener {

	final SettingsActivity activity;

	SettingsUpdateDialogListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(int status) {
		switch (status) {
		case UpdateStatus.Update:
			activity.showToast("正在下载新版本");
			break;
		case UpdateStatus.Ignore:
			activity.showToast("已忽略该版本");
			break;
		default:
			break;
		}
	}
}
