package com.zalvedex.model.user.login;

import android.text.TextUtils;

import com.android.volley.Response;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.model.user.bean.LoginResult;
import com.zalvedex.vo.form.User;

/**
 * The reply of a QQ or Weibo login. On success the user is made from the reply, with the
 * platform's nickname and picture (or the account) where the reply has no name or picture.
 */
final class LoginSuccessCallback implements Response.Listener<BaseObjResponse<LoginResult>> {
	final LoginFragment fragment;
	private final String account;
	private final String password;
	private final String nickname;
	private final String profile;

	LoginSuccessCallback(LoginFragment fragment, String account, String password, String nickname,
			String profile) {
		this.fragment = fragment;
		this.account = account;
		this.password = password;
		this.nickname = nickname;
		this.profile = profile;
	}

	@Override
	public final void onResponse(BaseObjResponse<LoginResult> response) {
		User user = new User();
		user.setInfo(response.msg);
		if (!"0".equals(response.code)) {
			fragment.onLoginResponse(user);
			return;
		}
		LoginResult result = response.data;
		user.setReturnCode(1);
		user.setUid(result.getUid());
		String name = result.getUser_name();
		if (TextUtils.isEmpty(name)) {
			name = TextUtils.isEmpty(nickname) ? account : nickname;
		}
		user.setUser_name(name);
		user.setUser_avatar(TextUtils.isEmpty(result.getUser_avatar()) ? profile : result.getUser_avatar());
		user.setMobile(result.getMobile());
		user.setUser_pwd(password);
		fragment.onLoginSuccess(user);
	}
}
