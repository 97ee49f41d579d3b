/*
 * Handles a successful full reload: the fragment's messages are refilled from the response, then
 * either the empty tips or the grid are shown.
 */
package com.zalvedex.model.find.home.message;

import com.zalvedex.ac.http.ResponseListener;
import com.zalvedex.vo.CommonResponse;
import com.zalvedex.vo.FindMessageItem;

import java.util.ArrayList;

/**
 * The full message list after a refresh: it replaces what is shown, and paging starts again at 1.
 */
final class MessagesListener implements ResponseListener<ArrayList<FindMessageItem>> {
	final FindForMessageFragment fragment;

	MessagesListener(FindForMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(CommonResponse<ArrayList<FindMessageItem>> response) {
		fragment.messageGrid.onRefreshComplete();
		// Reset before the next pull-up, which adds one to page, so the next page asked for is 2.
		fragment.page = 1;
		fragment.messages.clear();
		// Null data counts as no messages and leads to the empty tips below.
		if (response.getData() != null) {
			fragment.messages.addAll(response.getData());
		}
		if (fragment.messages.isEmpty()) {
			fragment.showTips();
			fragment.tipsText.setText("暂无消息");
		} else {
			fragment.messageService.setMessages(fragment.messages);
			fragment.messageGrid.setAdapter(fragment.messageService);
			fragment.showGrid();
		}
	}
}
