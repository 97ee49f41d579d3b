/*
 * Starts checkout for only the clicked cart entry, whatever other entries are selected.
 */
package com.zalvedex.ac.order;

import android.view.View;

import com.zalvedex.vo.Cart;

import java.util.ArrayList;

final class CartSubmitListener implements View.OnClickListener {
    private final Cart cart;
    final CartAdapter adapter;

    CartSubmitListener(final CartAdapter adapter, final Cart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    @Override
    public final void onClick(final View view) {
        // A new one-item list is passed, so the confirm screen receives only this cart and not the
        // adapter's list.
        final ArrayList buyCarts = new ArrayList();
        buyCarts.add(this.cart);
        this.adapter.cartView.startCartConfirm(buyCarts);
    }
}
