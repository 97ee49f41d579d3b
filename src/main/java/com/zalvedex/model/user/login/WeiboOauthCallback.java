/*
 * Umeng auth listener for Weibo: unlike QQ there is no profile fetch, so a non-empty uid goes
 * straight to doLogin and every other outcome ends in a toast.
 */
package com.zalvedex.model.user.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

/**
 * Weibo authorization: the authorized Weibo uid signs in (as account and password).
 */
final class WeiboOauthCallback implements UMAuthListener {
	final LoginFragment fragment;

	WeiboOauthCallback(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public final void onComplete(Bundle value, SHARE_MEDIA platform) {
		// A null bundle and a missing uid both end as an empty uid and fail the same way.
		String uid = value == null ? null : value.getString("uid");
		if (TextUtils.isEmpty(uid)) {
			fragment.showToast("微博授权失败");
			return;
		}
		fragment.doLogin(uid, uid, "", "");
	}

	@Override
	public final void onError(SocializeException e, SHARE_MEDIA platform) {
		fragment.showToast("微博授权失败");
	}

	@Override
	public final void onCancel(SHARE_MEDIA platform) {
		fragment.showToast("微博授权已取消");
	}
}
