/*
 * Passes the back tap on to the zone fragment's onBackClick; the listener keeps no state of its
 * own.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final NearPeopleZoneFragment fragment;

	BackClickListener(NearPeopleZoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onBackClick();
	}
}
