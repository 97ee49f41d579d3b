package com.zalvedex.model.find.home.findattations;

import com.android.volley.Response;
import com.zalvedex.model.find.home.home.FindContentWithTakePickView;
import com.zalvedex.vo.FindHttpResult;
import com.zalvedex.vo.FindList;

import java.util.ArrayList;

/**
 * One page of the feed of the followed users: the first page replaces the entries, later pages are
 * added below. A page that brought entries moves page on to the next one.
 */
final class RequestSuccessListener implements Response.Listener<FindHttpResult> {

	final FindHomeAttentionContentsFragment fragment;

	RequestSuccessListener(FindHomeAttentionContentsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(FindHttpResult response) {
		FindContentWithTakePickView contentView = fragment.contentView;
		contentView.getGridView().onRefreshComplete();
		ArrayList<FindList> list = response.getItem() == null ? new ArrayList<FindList>() : response.getItem();
		if (fragment.page == 1) {
			contentView.getItems().clear();
			if (list.isEmpty()) {
				contentView.refreshAdapter();
				contentView.setTipsText("关注的人还没有发布内容");
				contentView.showTips();
				return;
			}
			contentView.showGrid();
		} else if (list.isEmpty()) {
			fragment.showToast("没有更多内容了");
			return;
		}
		contentView.addItems(list);
		fragment.page++;
	}
}
