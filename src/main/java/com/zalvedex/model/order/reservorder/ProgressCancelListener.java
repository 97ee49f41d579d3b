package com.zalvedex.model.order.reservorder;

import android.content.DialogInterface;

/**
 * The submit dialog was cancelled: the reservation still goes and its answer still shows.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {

	final ReserveOrderConfirmFragment fragment;

	ProgressCancelListener(ReserveOrderConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
