/*
 * Maps the grid's two pull gestures to page loads on the activity fragment: a pull down asks for
 * page 1, and a pull up asks for the page after the fragment's page field.
 */
package com.zalvedex.model.home;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * 活动列表：下拉时重新加载第一页，滚到底时加载下一页。
 */
final class ActivityGridListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final ActivityViewFragment fragment;

	ActivityGridListener(ActivityViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadPage(1);
	}

	/**
	 * If page is 2, a pull up asks for page 3.
	 */
	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// page is the last page that came back.
		fragment.loadPage(fragment.page + 1);
	}
}
