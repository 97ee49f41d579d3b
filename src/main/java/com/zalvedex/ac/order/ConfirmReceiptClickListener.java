/*
 * When the confirm-receipt button is clicked, starts a new thread that runs ConfirmReceiptRunnable
 * for the row's cart, so the delivery confirmation call does not run inside the click callback.
 */
package com.zalvedex.ac.order;

import android.view.View;

import com.zalvedex.vo.Cart;

final class ConfirmReceiptClickListener implements View.OnClickListener {
    final WaitReceiptCartAdapter adapter;
    private final Cart cart;

    ConfirmReceiptClickListener(final WaitReceiptCartAdapter adapter, final Cart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    @Override
    public final void onClick(final View view) {
        new Thread(new ConfirmReceiptRunnable(this, cart)).start();
    }
}
