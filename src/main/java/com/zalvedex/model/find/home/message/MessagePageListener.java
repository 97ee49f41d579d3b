package com.zalvedex.model.find.home.message;

import com.zalvedex.ac.http.ResponseListener;
import com.zalvedex.vo.CommonResponse;
import com.zalvedex.vo.FindMessageItem;

import java.util.ArrayList;

/**
 * One page of messages: page 1 replaces what is shown, later pages are appended.
 */
final class MessagePageListener implements ResponseListener<ArrayList<FindMessageItem>> {
	final FindForMessageFragment fragment;
	final int page;

	MessagePageListener(FindForMessageFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onResponse(CommonResponse<ArrayList<FindMessageItem>> response) {
		fragment.messageGrid.onRefreshComplete();
		ArrayList<FindMessageItem> data = response.getData();
		if (page == 1) {
			fragment.messages.clear();
			if (data != null) {
				fragment.messages.addAll(data);
			}
			if (fragment.messages.isEmpty()) {
				fragment.showTips();
				fragment.tipsText.setText("暂无消息");
				return;
			}
			fragment.messageService.setMessages(fragment.messages);
			fragment.messageGrid.setAdapter(fragment.messageService);
			fragment.showGrid();
		} else if (data != null && !data.isEmpty()) {
			fragment.messages.addAll(data);
			fragment.messageService.notifyDataSetChanged();
		} else {
			// Past the last page: stay on it, so the next pull asks for the same page again.
			fragment.page = page - 1;
		}
	}
}
