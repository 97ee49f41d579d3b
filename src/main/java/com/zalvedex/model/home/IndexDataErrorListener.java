/*
 * Hides the unread-message badge when the home page's message request fails, and logs the error at
 * debug level.
 */
package com.zalvedex.model.home;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.utils.Logger;

/**
 * 首页提示的请求失败：不显示未读消息的提示。
 */
final class IndexDataErrorListener implements Response.ErrorListener {

	final ChanelViewController fragment;

	IndexDataErrorListener(ChanelViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Logger.debug("index", String.valueOf(error));
		// Hiding the badge on failure means a failed request never leaves an old count showing.
		fragment.messagePromptView.setVisibility(View.GONE);
	}
}
