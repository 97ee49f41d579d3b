package com.zalvedex.model.order.result;

import android.view.View;

/**
 * Closes the visit time dialog and leaves the time shown as it was.
 */
final class DateTimeCancelListener implements View.OnClickListener {

	final CartInReserverConfirmFragment fragment;

	DateTimeCancelListener(CartInReserverConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.timeDialog.dismiss();
	}
}
