package com.zalvedex.model.find.home.nearpeople;

import android.view.View;

/**
 * The filter's "美女": the women nearby (sex "2"), from the first page. The filter is kept for the refreshes and pages that follow.
 */
final class BeautyItemListener implements View.OnClickListener {

	final FindHomeNearPeopleFragment fragment;

	BeautyItemListener(FindHomeNearPeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.filterDialog.dismiss();
		fragment.searchKeyword = "2";
		fragment.loadPeople(1, fragment.searchKeyword);
	}
}
