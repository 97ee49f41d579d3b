/*
 * Stores the user's orders from getConsumerOrdersByType1 directly in the activity, then sends code
 * 4097 so ConsumerOrderHandler rebuilds the list. The assignment must come first.
 */
package com.zalvedex.ac.convert;

import com.zalvedex.api.ConsumerOrderApi;
import com.zalvedex.utils.UserSession;

final class LoadShopListRunnable implements Runnable {
    final ConsumerOrderActivity activity;

    LoadShopListRunnable(ConsumerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.orders = ConsumerOrderApi.getConsumerOrdersByType1(UserSession.user.getUid());
        activity.handler.sendEmptyMessage(4097);
    }
}
