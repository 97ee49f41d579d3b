/*
 * Click listener on the chooser fragment that hands each tap to onLoginClick; the view clicked is
 * not used.
 */
package com.zalvedex.model.user.login;

import android.view.View;

/**
 * Opens the login screen from the chooser.
 */
final class SwitchLoginListener implements View.OnClickListener {
	final UserLoginAndRegisterSwitchFragment fragment;

	SwitchLoginListener(UserLoginAndRegisterSwitchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onLoginClick();
	}
}
