/*
 * Handles one successful page for a given page number. It clears the loading state, and on the
 * first reply it creates the shared list and attaches the adapter. Non-empty pages are appended,
 * and the empty view follows the list's size.
 */
package com.zalvedex.model.home;

import android.view.View;

import com.android.volley.Response;
import com.zalvedex.vo.NewActivity;
import com.zalvedex.vo.NewActivityItem;

import java.util.ArrayList;

/**
 * 一页活动回来了：加到列表末尾，记下页码；列表为空时显示“没有活动”。
 */
final class ActivityListListener implements Response.Listener<NewActivity> {

	final ActivityViewFragment fragment;
	/**
	 * The page this request asked for is stored on the fragment only when it brought items, so an
	 * empty page leaves the next pull up asking for the same number.
	 */
	private final int page;

	ActivityListListener(ActivityViewFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onResponse(NewActivity response) {
		fragment.loadingView.setVisibility(View.GONE);
		fragment.activityGrid.onRefreshComplete();
		// The first reply makes the list that the adapter shows; later pages add to it.
		if (fragment.activityList == null) {
			fragment.activityList = new ArrayList<NewActivityItem>();
			fragment.adapter.setItems(fragment.activityList);
			fragment.activityGrid.setAdapter(fragment.adapter);
		}
		ArrayList<NewActivityItem> items = response.getItem();
		if (items != null && items.size() > 0) {
			fragment.activityList.addAll(items);
			fragment.page = page;
			fragment.adapter.notifyDataSetChanged();
		}
		// This runs even when nothing was added, so an empty first reply shows the empty view.
		fragment.emptyView.setVisibility(fragment.activityList.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
