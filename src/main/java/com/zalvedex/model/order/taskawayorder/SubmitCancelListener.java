package com.zalvedex.model.order.taskawayorder;

import android.content.DialogInterface;

/**
 * The submit dialog was cancelled: the request still runs and its answer is still shown.
 */
final class SubmitCancelListener implements DialogInterface.OnCancelListener {

	final TaskAwayCartConfirmFragment fragment;

	SubmitCancelListener(TaskAwayCartConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
