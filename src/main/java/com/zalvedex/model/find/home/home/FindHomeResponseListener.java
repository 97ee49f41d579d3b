package com.zalvedex.model.find.home.home;

import com.android.volley.Response;
import com.zalvedex.vo.FindHttpResult;
import com.zalvedex.vo.FindList;

import java.util.ArrayList;

/**
 * One page of the feed: the first page replaces the entries, later pages are added below. A page
 * that brought entries moves pageIndex on to the next one.
 */
final class FindHomeResponseListener implements Response.Listener<FindHttpResult> {

	final FindHomeFragment fragment;

	FindHomeResponseListener(FindHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(FindHttpResult response) {
		FindContentWithTakePickView contentView = fragment.contentView;
		contentView.getGridView().onRefreshComplete();
		ArrayList<FindList> list = response.getItem() == null ? new ArrayList<FindList>() : response.getItem();
		if (fragment.pageIndex == 1) {
			contentView.getItems().clear();
			if (list.isEmpty()) {
				contentView.refreshAdapter();
				contentView.setTipsText("还没有人发布内容，快来发布第一条吧");
				contentView.showTips();
				return;
			}
			contentView.showGrid();
		} else if (list.isEmpty()) {
			fragment.showToast("没有更多内容了");
			return;
		}
		contentView.addItems(list);
		fragment.pageIndex++;
	}
}
