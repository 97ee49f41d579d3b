package com.zalvedex.model.find.home.nearpeople;

import android.view.View;

/**
 * The filter's "帅哥": the men nearby (sex "1"), from the first page. The filter is kept for the refreshes and pages that follow.
 */
final class HandsomeItemListener implements View.OnClickListener {

	final FindHomeNearPeopleFragment fragment;

	HandsomeItemListener(FindHomeNearPeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.filterDialog.dismiss();
		fragment.searchKeyword = "1";
		fragment.loadPeople(1, fragment.searchKeyword);
	}
}
