/*
 * Click listener on the chooser fragment that hands each tap to onRegisterClick, whichever view
 * was clicked.
 */
package com.zalvedex.model.user.login;

import android.view.View;

/**
 * Opens the register screen from the chooser.
 */
final class SwitchRegisterListener implements View.OnClickListener {
	final UserLoginAndRegisterSwitchFragment fragment;

	SwitchRegisterListener(UserLoginAndRegisterSwitchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onRegisterClick();
	}
}
