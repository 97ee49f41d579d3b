/*
 * Umeng auth listener for QQ: a result with a non-empty uid moves on to fetchQqUserInfo, while an
 * error, a cancel or a missing uid only shows a toast.
 */
package com.zalvedex.model.user.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

/**
 * QQ authorization: once QQ has authorized the app, the QQ profile is fetched for the login.
 */
final class QqOauthCallback implements UMAuthListener {
	final LoginFragment fragment;

	QqOauthCallback(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public final void onComplete(Bundle value, SHARE_MEDIA platform) {
		// The uid only gates the next step and is not passed on; QqInfoCallback signs in with the
		// profile's openid.
		if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
			fragment.fetchQqUserInfo();
		} else {
			fragment.showToast("QQ授权失败");
		}
	}

	@Override
	public final void onError(SocializeException e, SHARE_MEDIA platform) {
		fragment.showToast("QQ授权失败");
	}

	@Override
	public final void onCancel(SHARE_MEDIA platform) {
		fragment.showToast("QQ授权已取消");
	}
}
