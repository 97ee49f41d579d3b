package com.zalvedex.model.acitivities;

import android.content.DialogInterface;

/**
 * The submit dialog was cancelled: the order still goes and its answer still shows.
 */
final class SubmitCancelListener implements DialogInterface.OnCancelListener {

	final LimitConfirmFragment fragment;

	SubmitCancelListener(LimitConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
