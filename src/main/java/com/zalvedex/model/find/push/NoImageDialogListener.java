/*
 * A tap opens the picture sheet of the push activity that this listener holds.
 */
package com.zalvedex.model.find.push;

import android.view.View;

final class NoImageDialogListener implements View.OnClickListener {
	final FindPushActivtiy activity;

	NoImageDialogListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Straight on to choosing a picture.
		activity.showPickSheet();
	}
}
