/*
 * Turns the picked hour into a one-hour delivery window, shows it on the confirmation screen and
 * then closes the picker.
 */
package com.zalvedex.ac.order;

import android.view.View;
import android.widget.TimePicker;

final class TimePickerConfirmListener implements View.OnClickListener {
    final CartConfirmActivity activity;
    private final TimePicker timePicker;

    TimePickerConfirmListener(final CartConfirmActivity activity, final TimePicker picker) {
        this.activity = activity;
        this.timePicker = picker;
    }

    @Override
    public final void onClick(final View view) {
        final int startTime = this.timePicker.getCurrentHour().intValue();
        // The window wraps at midnight: hour 9 gives 9:00~10:00 and hour 23 gives 23:00~0:00, and
        // minutes are ignored.
        final int endTime = startTime < 23 ? startTime + 1 : 0;
        activity.timeTextView.setText(startTime + ":00~" + endTime + ":00");
        activity.timePickerDialog.dismiss();
        activity.onTimePickerClosed();
    }
}
