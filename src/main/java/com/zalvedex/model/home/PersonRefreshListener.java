/*
 * Handles the person page's pull-to-refresh by reloading the user detail when someone is logged
 * in.
 */
package com.zalvedex.model.home;

import com.zalvedex.mtools.view.PullToRefreshView;
import com.zalvedex.utils.UserSession;

/**
 * 个人页下拉刷新：重新加载用户信息；未登录时没有可刷新的。
 */
final class PersonRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

	final NewPersonViewController fragment;

	PersonRefreshListener(NewPersonViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshView view) {
		if (UserSession.user == null) {
			// With no user no load runs that could stop the header later, so it is stopped here.
			view.stopHeaderRefresh();
		} else {
			// UserDetailLoadListener ends the refresh when the reply is in.
			fragment.loadUserDetail();
		}
	}
}
