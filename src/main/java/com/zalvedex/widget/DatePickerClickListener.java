/*
 * Confirms the date popup. It closes the window and joins each wheel's current adapter item with
 * hyphens; for example, month index 2 and day index 8 give a string ending in -03-09.
 */
package com.zalvedex.widget;

import android.view.View;
import android.view.View.OnClickListener;

final class DatePickerClickListener implements OnClickListener {
	final DatePicker picker;

	DatePickerClickListener(DatePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View v) {
		picker.popupWindow.dismiss();
		int year = picker.yearWheel.getCurrentItem();
		int month = picker.monthWheel.getCurrentItem();
		int day = picker.dayWheel.getCurrentItem();
		// Without a listener the click only dismisses the popup.
		if (picker.listener != null) {
			picker.listener.onDateSelected(picker.yearWheel.getAdapter().getItem(year) + "-"
					+ picker.monthWheel.getAdapter().getItem(month) + "-"
					+ picker.dayWheel.getAdapter().getItem(day));
		}
	}
}
