package com.zalvedex.mtools.view;

import android.view.View;

/**
 * Cancel button of the DatePicker popup: closes it without reporting a date.
 */
final class CancelClickListener implements View.OnClickListener {

	final DatePicker picker;

	CancelClickListener(DatePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View v) {
		picker.dismiss();
	}
}
