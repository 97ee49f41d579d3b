// Stand-in for the Umeng social SDK's UMSocialService: a plain stand-in with no real share or
// login service. Sharing shows nothing; every sign-in, profile or sign-out call reports failure
// to its listener, so no user is ever signed in through it.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.exception.SocializeException;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
		if (listener != null) {
			listener.onStart(platform);
			listener.onError(new SocializeException("未接入社会化服务"), platform);
		}
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(StatusCode.ST_CODE_ERROR, null);
		}
	}

	public void loginout(Context context, SocializeClientListener listener) {
		reportFailure(listener);
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeClientListener listener) {
		reportFailure(listener);
	}

	public void setShareContent(String content) {
	}

	/** No share board exists: nothing is shown and nothing is posted. */
	public void openShare(Activity activity, boolean forceLogin) {
	}

	private static void reportFailure(SocializeClientListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(StatusCode.ST_CODE_ERROR, null);
		}
	}
}
