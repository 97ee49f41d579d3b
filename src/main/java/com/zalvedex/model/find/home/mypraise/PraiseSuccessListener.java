package com.zalvedex.model.find.home.mypraise;

import com.android.volley.Response;
import com.zalvedex.model.find.home.home.FindContentWithNoTakePickView;
import com.zalvedex.vo.FindHttpResult;
import com.zalvedex.vo.FindList;

import java.util.ArrayList;

/**
 * One page of the praised entries: the first page replaces the entries, later pages are added
 * below. A page that brought entries moves page on to the next one.
 */
final class PraiseSuccessListener implements Response.Listener<FindHttpResult> {

	final FindMyPraiseFragment fragment;

	PraiseSuccessListener(FindMyPraiseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(FindHttpResult response) {
		FindContentWithNoTakePickView contentView = fragment.contentView;
		contentView.getGridView().onRefreshComplete();
		ArrayList<FindList> list = response.getItem() == null ? new ArrayList<FindList>() : response.getItem();
		if (fragment.page == 1) {
			contentView.getItems().clear();
			if (list.isEmpty()) {
				contentView.refreshAdapter();
				contentView.setTipsText("还没有赞过的内容");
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
