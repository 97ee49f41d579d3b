/*
 * Starts the login screen for a result from whichever fragment holds the person page's login
 * button.
 */
package com.zalvedex.model.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalvedex.model.user.login.LoginActivity;

/**
 * 个人页的“登录”按钮：打开登录页；登录成功后个人页在 onActivityResult 中加载用户信息。
 */
final class LoginButtonClickListener implements View.OnClickListener {

	/** The login request code that NewPersonViewController and PersonViewController both check. */
	private static final int REQUEST_LOGIN = 4097;

	/**
	 * Any Fragment works here; the login result comes back to that fragment's own
	 * onActivityResult.
	 */
	final Fragment fragment;

	LoginButtonClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), REQUEST_LOGIN);
	}
}
