/*
 * Click listener for the QQ button; each tap is handed to onQqLoginClick on the fragment.
 */
package com.zalvedex.model.user.login;

import android.view.View;

/**
 * Starts the QQ sign-in.
 */
final class QqLoginListener implements View.OnClickListener {
	final LoginFragment fragment;

	QqLoginListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onQqLoginClick();
	}
}
