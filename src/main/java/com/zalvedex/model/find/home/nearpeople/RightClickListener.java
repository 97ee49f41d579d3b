package com.zalvedex.model.find.home.nearpeople;

import android.view.View;

/**
 * The title's right button opens the filter sheet.
 */
final class RightClickListener implements View.OnClickListener {

	final FindHomeNearPeopleFragment fragment;

	RightClickListener(FindHomeNearPeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.showFilterDialog();
	}
}
