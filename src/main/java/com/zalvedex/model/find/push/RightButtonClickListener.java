/*
 * A tap on the button this is set on starts publishing the post through the activity's publish().
 */
package com.zalvedex.model.find.push;

import android.view.View;

final class RightButtonClickListener implements View.OnClickListener {
	final FindPushActivtiy activity;

	RightButtonClickListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.publish();
	}
}
