/*
 * Stores the user's orders from getConsumerOrders directly in the activity, then sends code 4097
 * so ConsumerOrderHandler rebuilds the list. The assignment must come first.
 */
package com.zalvedex.ac.convert;

import com.zalvedex.api.ConsumerOrderApi;
import com.zalvedex.utils.UserSession;

final class LoadShopsRunnable implements Runnable {
    final ConsumerOrderActivity activity;

    LoadShopsRunnable(ConsumerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.orders = ConsumerOrderApi.getConsumerOrders(UserSession.user.getUid());
        activity.handler.sendEmptyMessage(4097);
    }
}
