package com.zalvedex.model.user.login;

import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

/**
 * The QQ profile: its openid signs in (as account and password), and its nickname and picture go
 * along for a user who has none yet.
 */
final class QqInfoCallback implements UMDataListener {
	final LoginFragment fragment;

	QqInfoCallback(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onComplete(int status, Map<String, Object> info) {
		if (status != StatusCode.ST_CODE_SUCCESSED || info == null || info.get("openid") == null) {
			fragment.showToast("获取QQ用户信息失败");
			return;
		}
		String openId = String.valueOf(info.get("openid"));
		fragment.doLogin(openId, openId, String.valueOf(info.get("screen_name")),
				String.valueOf(info.get("profile_image_url")));
	}
}
