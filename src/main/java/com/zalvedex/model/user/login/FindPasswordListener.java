package com.zalvedex.model.user.login;

import android.view.View;

/**
 * Opens the find-password screen over the login form.
 */
final class FindPasswordListener implements View.OnClickListener {
	final LoginFragment fragment;

	FindPasswordListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onFindPasswordClick();
	}
}
