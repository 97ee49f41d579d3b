package com.zalvedex.model.setting;

import android.view.View;

/**
 * After the "contact is empty" dialog the contact field takes the focus.
 */
final class ContactEmptyDialogListener implements View.OnClickListener {

	final FeedBackActivity activity;

	ContactEmptyDialogListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.contactEdit.requestFocus();
	}
}
