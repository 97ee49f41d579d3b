package com.zalvedex.mtools.view;

import android.view.View;

import java.util.Calendar;

/**
 * OK button of the DatePicker popup: closes it and reports the picked date as yyyy-MM-dd. The year
 * wheel counts from the current year, the month and day wheels from 1.
 */
final class OkClickListener implements View.OnClickListener {

	final DatePicker picker;

	OkClickListener(DatePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View v) {
		picker.dismiss();
		if (picker.listener != null) {
			int year = Calendar.getInstance().get(Calendar.YEAR) + picker.yearWheel.getCurrentItem();
			int month = picker.monthWheel.getCurrentItem() + 1;
			int day = picker.dayWheel.getCurrentItem() + 1;
			picker.listener.onDateSelected(String.format("%d-%02d-%02d", year, month, day));
		}
	}
}
