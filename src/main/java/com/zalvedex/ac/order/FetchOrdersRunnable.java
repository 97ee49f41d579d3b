/*
 * Fetches one page of orders for the logged-in user and hands it to CompletedHandler as a message
 * with what 1, the list in obj and the page number in arg1.
 */
package com.zalvedex.ac.order;

import android.os.Message;

import com.zalvedex.data.OrderData;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class FetchOrdersRunnable implements Runnable {
    private static final int PAGE_SIZE = 10;
    final CompletedActivity activity;
    private final int page;

    FetchOrdersRunnable(final CompletedActivity activity, final int innerPage) {
        this.activity = activity;
        this.page = innerPage;
    }

    @Override
    public final void run() {
        final String uid = UserSession.user.getUid();
        // The uid must parse as an int; otherwise parseInt throws NumberFormatException and no
        // message is posted.
        final ArrayList<Order> orders = OrderData.getOrderList(Integer.parseInt(uid), this.page, PAGE_SIZE, 3);
        final Message message = new Message();
        message.obj = orders;
        message.what = 1;
        message.arg1 = this.page;
        this.activity.handler.sendMessage(message);
    }
}
