/*
 * Runs after one of the Load*Runnable classes has stored new orders in the activity and sent code
 * 4097. It then installs a new ConsumerOrderAdapter over that list; a null list leaves the view
 * untouched, and other codes are ignored.
 */
package com.zalvedex.ac.convert;

import android.os.Handler;
import android.os.Message;

final class ConsumerOrderHandler extends Handler {
    final ConsumerOrderActivity activity;

    ConsumerOrderHandler(ConsumerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 4097: {
                if (activity.orders != null) {
                    activity.orderList.setAdapter(new ConsumerOrderAdapter(activity));
                }
                break;
            }
            default:
                break;
        }
    }
}
