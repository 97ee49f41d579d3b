/*
 * Shows the unread-message count from the home page's message reply on the badge, or hides the
 * badge when there is none.
 */
package com.zalvedex.model.home;

import android.view.View;

import com.android.volley.Response;
import com.zalvedex.vo.NewIndexMessage;

/**
 * 首页的提示：有未读消息时显示其数目。
 */
final class IndexDataListener implements Response.Listener<NewIndexMessage> {

	final ChanelViewController fragment;

	IndexDataListener(ChanelViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(NewIndexMessage data) {
		// A count that is missing or not a number counts as none.
		int unread = 0;
		try {
			unread = Integer.parseInt(data.getUnread_messages());
		} catch (NumberFormatException e) {
		}
		// Zero or a negative number hides the badge; e.g. "3" shows 3, while a text that does not
		// parse leaves 0 and hides it.
		if (unread > 0) {
			fragment.messagePromptView.setText(String.valueOf(unread));
			fragment.messagePromptView.setVisibility(View.VISIBLE);
		} else {
			fragment.messagePromptView.setVisibility(View.GONE);
		}
	}
}
