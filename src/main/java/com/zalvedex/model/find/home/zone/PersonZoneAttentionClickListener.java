/*
 * Passes each click on its view to attentionView of the FindForPersonFragment it was built with.
 */
package com.zalvedex.model.find.home.zone;

import android.view.View;

final class PersonZoneAttentionClickListener implements View.OnClickListener {
	final FindForPersonFragment fragment;

	PersonZoneAttentionClickListener(FindForPersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.attentionView();
	}
}
