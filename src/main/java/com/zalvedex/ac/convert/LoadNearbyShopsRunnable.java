/*
 * Stores the user's orders from getConsumerOrdersByType2 directly in the activity, then sends code
 * 4097 so ConsumerOrderHandler rebuilds the list. The assignment must come first.
 */
package com.zalvedex.ac.convert;

import com.zalvedex.api.ConsumerOrderApi;
import com.zalvedex.utils.UserSession;

final class LoadNearbyShopsRunnable implements Runnable {
    final ConsumerOrderActivity activity;

    LoadNearbyShopsRunnable(ConsumerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.orders = ConsumerOrderApi.getConsumerOrdersByType2(UserSession.user.getUid());
        activity.handler.sendEmptyMessage(4097);
    }
}
