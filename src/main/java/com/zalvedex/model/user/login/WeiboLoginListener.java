/*
 * Click listener for the Weibo button: each tap calls onWeiboLoginClick on the fragment it was
 * built with.
 */
package com.zalvedex.model.user.login;

import android.view.View;

/**
 * Starts the Weibo sign-in.
 */
final class WeiboLoginListener implements View.OnClickListener {
	final LoginFragment fragment;

	WeiboLoginListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.onWeiboLoginClick();
	}
}
