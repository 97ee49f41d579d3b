/*
 * Dismisses the activity's sheetDialog when clicked, and does nothing else.
 */
package com.zalvedex.model.find.push;

import android.view.View;

final class CancelOptionClickListener implements View.OnClickListener {
	final FindPushActivtiy activity;

	CancelOptionClickListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sheetDialog.dismiss();
	}
}
