package com.zalvedex.model.user.login;

import android.view.View;

/**
 * Opens the register screen over the login form.
 */
final class RegisterListener implements View.OnClickListener {
	final LoginFragment fragment;

	RegisterListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onRegisterClick();
	}
}
