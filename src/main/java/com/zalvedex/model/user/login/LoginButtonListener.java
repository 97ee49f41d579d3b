package com.zalvedex.model.user.login;

import android.view.View;

/**
 * Checks that both fields are filled, then starts the password login with the button disabled;
 * onLoginResponse enables it again when the login fails.
 */
final class LoginButtonListener implements View.OnClickListener {
	final LoginFragment fragment;

	LoginButtonListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.usernameInput.getText().toString().trim().length() == 0) {
			fragment.showToast(fragment.verifyUsernameHint);
			return;
		}
		if (fragment.passwordInput.getText().toString().length() == 0) {
			fragment.showToast(fragment.verifyPasswordHint);
			return;
		}
		fragment.loginButton.setEnabled(false);
		fragment.onLoginClick();
	}
}
