/*
 * Submits the order using the confirmation screen's current address, carts, payment choice and
 * optional delivery time, then posts 2 to its handler on success or 3 on failure.
 */
package com.zalvedex.ac.order;

import com.zalvedex.api.OrderApi;
import com.zalvedex.utils.UserSession;

final class SubmitOrderRunnable implements Runnable {
    final CartConfirmActivity activity;

    SubmitOrderRunnable(final CartConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final String uid = UserSession.user.getUid();
        final int payType = this.activity.onlineCheck.isChecked() ? 2 : 1;
        String runTime = "";

        // The time text is sent only when time selection is checked; otherwise runTime stays
        // empty.
        if (this.activity.timeSelectCheck.isChecked()) {
            runTime = this.activity.timeTextView.getText().toString();
        }

        if (OrderApi.submitOrder(uid, this.activity.address, this.activity.carts, payType, runTime)) {
            this.activity.handler.sendEmptyMessage(2);
        } else {
            this.activity.handler.sendEmptyMessage(3);
        }
    }
}
