/*
 * Passes each click on its view to backButton of the FindForPersonInfoFragment it was built with.
 */
package com.zalvedex.model.find.home.zone;

import android.view.View;

final class PersonInfoZoneBackClickListener implements View.OnClickListener {
	final FindForPersonInfoFragment fragment;

	PersonInfoZoneBackClickListener(FindForPersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.backButton();
	}
}
