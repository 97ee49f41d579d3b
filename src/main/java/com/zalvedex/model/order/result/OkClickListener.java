/*
 * Finishes the OrderSuccessDialogActivity it was built with when its view is clicked.
 */
package com.zalvedex.model.order.result;

import android.view.View;

/**
 * The dialog's OK button closes it.
 */
final class OkClickListener implements View.OnClickListener {

	final OrderSuccessDialogActivity activity;

	OkClickListener(OrderSuccessDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
