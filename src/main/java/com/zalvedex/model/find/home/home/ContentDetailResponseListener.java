/*
 * Turns a detail reply into the single row of the detail grid, or into the not-found tips when the
 * reply has no item. The refresh spinner is stopped first in either case.
 */
package com.zalvedex.model.find.home.home;

import com.android.volley.Response;
import com.zalvedex.vo.FindDetailHttpResult;
import com.zalvedex.vo.FindList;

import java.util.ArrayList;

/**
 * The entry's detail: it becomes the one entry on screen. Without an item the entry is gone.
 */
final class ContentDetailResponseListener implements Response.Listener<FindDetailHttpResult> {

	final FindHomeContentDetailFragment fragment;

	ContentDetailResponseListener(FindHomeContentDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(FindDetailHttpResult response) {
		FindContentWithNoTakePickView contentView = fragment.contentView;
		contentView.getGridView().onRefreshComplete();
		// Clearing before the null check means a refresh that finds the entry deleted also drops
		// the stale copy from the grid.
		contentView.getItems().clear();
		if (response.getItem() == null) {
			contentView.refreshAdapter();
			contentView.setTipsText("内容不存在或已被删除");
			contentView.showTips();
			return;
		}
		ArrayList<FindList> items = new ArrayList<FindList>();
		items.add(response.getItem());
		contentView.showGrid();
		contentView.addItems(items);
	}
}
