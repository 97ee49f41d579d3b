package com.zalvedex.model.find.push;

import android.view.View;

final class EmptyContentDialogListener implements View.OnClickListener {
	final FindPushActivtiy activity;

	EmptyContentDialogListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Back to the text, which must not be empty.
		activity.contentEditText.requestFocus();
	}
}
