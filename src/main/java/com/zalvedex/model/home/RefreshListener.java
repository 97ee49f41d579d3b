package com.zalvedex.model.home;

import com.zalvedex.mtools.view.PullToRefreshView;

/**
 * 个人页（PersonViewController）下拉刷新：重新加载用户信息。
 */
final class RefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

	final PersonViewController fragment;

	RefreshListener(PersonViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshView view) {
		// UserDetailCallback ends the refresh when the reply is in.
		fragment.loadUserDetail();
	}
}
