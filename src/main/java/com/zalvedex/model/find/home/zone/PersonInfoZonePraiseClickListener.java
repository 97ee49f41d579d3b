/*
 * Passes each click on its view to praiseView of the FindForPersonInfoFragment it was built with.
 */
package com.zalvedex.model.find.home.zone;

import android.view.View;

final class PersonInfoZonePraiseClickListener implements View.OnClickListener {
	final FindForPersonInfoFragment fragment;

	PersonInfoZonePraiseClickListener(FindForPersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.praiseView();
	}
}
