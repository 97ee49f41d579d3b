package com.zalvedex.model.find.home.nearpeople.zone;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/** Pulling down loads the zone again from page 1; reaching the end of the grid asks for the next page. */
final class ZoneRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final NearPeopleZoneFragment fragment;

	ZoneRefreshListener(NearPeopleZoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page = 1;
		fragment.loadPage(fragment.page);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page++;
		fragment.loadPage(fragment.page);
	}
}
