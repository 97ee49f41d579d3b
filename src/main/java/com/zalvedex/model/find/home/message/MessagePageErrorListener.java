package com.zalvedex.model.find.home.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MessagePageErrorListener implements Response.ErrorListener {
	final FindForMessageFragment fragment;

	MessagePageErrorListener(FindForMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.messageGrid.onRefreshComplete();
		// A later page that failed is asked for again by the next pull.
		if (fragment.page > 1) {
			fragment.page--;
		}
		fragment.showTips();
		fragment.tipsText.setText("获取消息失败!");
	}
}
