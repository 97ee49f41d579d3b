package com.zalvedex.model.user.register;

import com.zalvedex.utils.Logger;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

/**
 * Logs whether the push alias of the user just bound and logged in was set (response code 0).
 */
final class JPushAliasCallback implements TagAliasCallback {
	final UserRegisterBindPhoneFragment fragment;

	JPushAliasCallback(UserRegisterBindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void gotResult(int responseCode, String alias, Set<String> tags) {
		if (responseCode == 0) {
			Logger.debug("alias %s set", alias);
		} else {
			Logger.debug("alias %s not set: %d", alias, responseCode);
		}
	}
}
