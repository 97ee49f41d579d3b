/*
 * A failed message load stops the grid's refresh spinner and shows the failure in the tips; page
 * and the list stay unchanged.
 */
package com.zalvedex.model.find.home.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MessagesErrorListener implements Response.ErrorListener {
	final FindForMessageFragment fragment;

	MessagesErrorListener(FindForMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.messageGrid.onRefreshComplete();
		fragment.showTips();
		fragment.tipsText.setText("获取消息失败!");
	}
}
