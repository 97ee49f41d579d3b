/*
 * Closes the delivery time picker without changing the shown time, then lets the activity react to
 * the close.
 */
package com.zalvedex.ac.order;

import android.view.View;

final class TimePickerCancelListener implements View.OnClickListener {
    final CartConfirmActivity activity;

    TimePickerCancelListener(final CartConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.timePickerDialog.dismiss();
        activity.onTimePickerClosed();
    }
}
