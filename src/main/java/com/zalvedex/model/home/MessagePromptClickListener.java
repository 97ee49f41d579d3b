/*
 * Opens the message center from the unread badge, sending the user to login first when the session
 * has no user.
 */
package com.zalvedex.model.home;

import android.view.View;

import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;

/**
 * 未读消息的提示：打开消息中心，未登录时先登录。
 */
final class MessagePromptClickListener implements View.OnClickListener {

	final ChanelViewController fragment;

	MessagePromptClickListener(ChanelViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// The session is checked at tap time, so a logout after the badge appeared still leads to
		// login.
		if (UserSession.user == null) {
			Navigator.openLogin(fragment.getActivity());
		} else {
			Navigator.openMessageList(fragment.getActivity());
		}
	}
}
