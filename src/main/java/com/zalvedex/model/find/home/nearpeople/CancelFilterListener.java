/*
 * It only dismisses the filter dialog: searchKeyword and page stay, so later refreshes keep the
 * earlier filter.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.view.View;

/**
 * Closes the filter sheet, the list unchanged.
 */
final class CancelFilterListener implements View.OnClickListener {

	final FindHomeNearPeopleFragment fragment;

	CancelFilterListener(FindHomeNearPeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.filterDialog.dismiss();
	}
}
