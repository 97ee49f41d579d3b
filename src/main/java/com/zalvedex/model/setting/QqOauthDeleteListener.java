package com.zalvedex.model.setting;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.zalvedex.utils.Logger;

/**
 * Logout's removal of the QQ authorisation. The local sign-out is already done, so only the
 * result is logged.
 */
final class QqOauthDeleteListener implements SocializeClientListener {

	final SettingsActivity activity;

	QqOauthDeleteListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onComplete(int status, SocializeEntity entity) {
		if (status == StatusCode.ST_CODE_SUCCESSED) {
			Logger.debug("QQ授权已删除");
		} else {
			Logger.debug("status %d", status);
		}
	}
}
