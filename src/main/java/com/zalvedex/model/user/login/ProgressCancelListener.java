package com.zalvedex.model.user.login;

import android.content.DialogInterface;

/**
 * A cancelled login dialog gives the login button back, so the user can try again.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final LoginFragment fragment;

	ProgressCancelListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		fragment.loginButton.setEnabled(true);
	}
}
