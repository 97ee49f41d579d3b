package com.zalvedex.model.find.home.nearpeople;

import android.view.View;

/**
 * The filter's "全部": everyone nearby, from the first page. The filter is kept for the refreshes and pages that follow.
 */
final class AllItemListener implements View.OnClickListener {

	final FindHomeNearPeopleFragment fragment;

	AllItemListener(FindHomeNearPeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.filterDialog.dismiss();
		fragment.searchKeyword = "0";
		fragment.loadPeople(1, fragment.searchKeyword);
	}
}
