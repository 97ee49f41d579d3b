/*
 * Confirms CartInReserverConfirmFragment's visit time dialog. It checks the picked hour against
 * the shops' shared window, writes the formatted time into reserveTimeView, marks it checked and
 * dismisses the dialog.
 */
package com.zalvedex.model.order.result;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Takes the picked day and time as the visit time, e.g. "2015-06-01 18:30", when it falls in the
 * hours the shops take visits.
 */
final class DateTimeConfirmListener implements View.OnClickListener {

	final CartInReserverConfirmFragment fragment;
	private final TimePicker timePicker;
	private final DatePicker datePicker;

	DateTimeConfirmListener(CartInReserverConfirmFragment fragment, TimePicker timePicker, DatePicker datePicker) {
		this.fragment = fragment;
		this.timePicker = timePicker;
		this.datePicker = datePicker;
	}

	@Override
	public final void onClick(View view) {
		int hour = timePicker.getCurrentHour();
		// The window is half-open: with begin 9 and end 21, hours 9 to 20 pass, while 21 gets a
		// toast and the dialog stays open. Without deliveryTime, any hour passes.
		if (fragment.deliveryTime != null && (hour < Integer.valueOf(fragment.deliveryTime.getBegin())
				|| hour >= Integer.valueOf(fragment.deliveryTime.getEnd()))) {
			fragment.showToast("请选择" + fragment.deliveryTime.getBegin() + ":00 ~ " + fragment.deliveryTime.getEnd()
					+ ":00之间的时间");
			return;
		}
		// DatePicker months start at 0, hence the +1; Locale.US keeps the digits ASCII.
		String time = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(),
				datePicker.getMonth() + 1, datePicker.getDayOfMonth(), hour, timePicker.getCurrentMinute());
		fragment.reserveTimeView.setText(time);
		fragment.reserveTimeView.setChecked(true);
		fragment.timeDialog.dismiss();
	}
}
