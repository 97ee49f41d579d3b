package com.zalvedex.widget;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Confirm handler: closes the popup, then reports the chosen date.
 */
final class DatePickerClickListener implements OnClickListener {
	final DatePicker picker;

	DatePickerClickListener(DatePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View v) {
		// The popup closes whether or not a listener is set.
		picker.popupWindow.dismiss();
		int year = picker.yearWheel.b();
		int month = picker.monthWheel.b();
		int day = picker.dayWheel.b();
		if (picker.listener != null) {
			// Each label comes from its own wheel, joined with "-" in year, month, day order.
			picker.listener.onDateSelected(new StringBuilder(String
					.valueOf(picker.yearWheel.a().a(year))).append("-")
					.append(picker.monthWheel.a().a(month)).append("-")
					.append(picker.dayWheel.a().a(day)).toString());
		}
	}
}
