/*
 * The left button's tap closes the screen through the activity's close(), and the listener holds
 * only that activity.
 */
package com.zalvedex.model.find.push;

import android.view.View;

final class LeftButtonClickListener implements View.OnClickListener {
	final FindPushActivtiy activity;

	LeftButtonClickListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.close();
	}
}
