/*
 * Passes each click on its view to attentionView of the FindForPersonInfoFragment it was built
 * with.
 */
package com.zalvedex.model.find.home.zone;

import android.view.View;

final class PersonInfoZoneAttentionClickListener implements View.OnClickListener {
	final FindForPersonInfoFragment fragment;

	PersonInfoZoneAttentionClickListener(FindForPersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.attentionView();
	}
}
