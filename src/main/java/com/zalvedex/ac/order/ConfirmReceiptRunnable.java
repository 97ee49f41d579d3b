/*
 * Confirms delivery of one cart for the logged-in user. On success it marks the cart as received
 * and posts message 2 to the wait-receipt screen's handler.
 */
package com.zalvedex.ac.order;

import com.zalvedex.api.OrderApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;

final class ConfirmReceiptRunnable implements Runnable {
    final ConfirmReceiptClickListener listener;
    private final Cart cart;

    ConfirmReceiptRunnable(final ConfirmReceiptClickListener listener, final Cart cart) {
        this.listener = listener;
        this.cart = cart;
    }

    @Override
    public final void run() {
        final String uid = UserSession.user.getUid();
        if (OrderApi.confirmDelivery(uid, cart.getDelivery_notice_id())) {
            // After these two setters, WaitReceiptCartAdapter binds the row in its received state
            // with the button disabled.
            this.cart.setDelivery_notice_id(1);
            this.cart.setIs_arrival(1);
            this.listener.adapter.activity.handler.sendEmptyMessage(2);
        }
    }
}
