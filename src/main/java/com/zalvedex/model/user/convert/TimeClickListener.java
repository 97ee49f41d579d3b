/*
 * Shows a date picker opened on today's date and writes the picked day into timeText as a
 * zero-padded year-month-day string.
 */
package com.zalvedex.model.user.convert;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Picks the day of the purchase, shown as yyyy-MM-dd (today at first).
 */
final class TimeClickListener implements View.OnClickListener {
	final UploadConsumerOrderActivity activity;

	TimeClickListener(UploadConsumerOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Calendar today = Calendar.getInstance();
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int month, int day) {
				// DatePicker months start at 0, hence month + 1: month 0, day 9 gives the ending
				// -01-09, zero-padded by %02d.
				activity.timeText.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
			}
		}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
	}
}
