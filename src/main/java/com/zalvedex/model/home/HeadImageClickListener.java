/*
 * Sends a tap on the person page's avatar to account settings, or to login when the session has no
 * user.
 */
package com.zalvedex.model.home;

import android.content.Intent;
import android.view.View;

import com.zalvedex.model.setting.SettingsActivity;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.utils.UserSession;

/**
 * 个人页的头像：打开账户设置，未登录时先登录。
 */
final class HeadImageClickListener implements View.OnClickListener {

	final NewPersonViewController fragment;

	HeadImageClickListener(NewPersonViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (UserSession.user == null) {
			// Started for result with 4097, the code LoginButtonClickListener also uses, so the
			// login result reaches the fragment under the code the person pages check.
			fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), 4097);
		} else {
			fragment.startActivity(new Intent(fragment.getActivity(), SettingsActivity.class));
		}
	}
}
