/*
 * Cancel button of the fragment's clear dialog: it only dismisses that dialog, so no request is
 * sent and the messages stay.
 */
package com.zalvedex.model.find.home.message;

import android.view.View;

final class ClearCancelListener implements View.OnClickListener {
	final FindForMessageFragment fragment;

	ClearCancelListener(FindForMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Nothing is cleared; the dialog just closes.
		fragment.dialog.dismiss();
	}
}
