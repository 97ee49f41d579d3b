package com.zalvedex.model.user.login;

import com.zalvedex.api.UserApi;
import com.zalvedex.library.bean.ProviderBean;
import com.zalvedex.vo.form.User;

/**
 * The password login. The account and password are read when the callback is made, on the main
 * thread; the request runs in the background and its user (null without a reply) comes back here.
 */
final class LoginResultCallback implements ProviderBean.Callback<User> {
	final LoginFragment fragment;
	private final String account;
	private final String password;

	LoginResultCallback(LoginFragment fragment) {
		this.fragment = fragment;
		account = fragment.usernameInput.getText().toString().trim();
		password = fragment.passwordInput.getText().toString();
	}

	@Override
	public final User request() {
		User user = UserApi.login(account, password);
		// The reply carries no password; the local store keeps the one typed in.
		if (user != null && user.getReturnCode() == 1) {
			user.setUser_pwd(password);
		}
		return user;
	}

	@Override
	public final void onResult(User user) {
		if (user != null && user.getReturnCode() == 1) {
			fragment.onLoginSuccess(user);
		} else {
			fragment.onLoginResponse(user);
		}
	}
}
