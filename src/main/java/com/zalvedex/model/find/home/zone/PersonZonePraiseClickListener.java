/*
 * Passes each click on its view to praiseView of the FindForPersonFragment it was built with.
 */
package com.zalvedex.model.find.home.zone;

import android.view.View;

final class PersonZonePraiseClickListener implements View.OnClickListener {
	final FindForPersonFragment fragment;

	PersonZonePraiseClickListener(FindForPersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.praiseView();
	}
}
