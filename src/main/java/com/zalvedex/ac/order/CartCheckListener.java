/*
 * Adds or removes a cart id in the cart view's selectedIds when its row checkbox is clicked.
 */
package com.zalvedex.ac.order;

import android.view.View;

import com.zalvedex.vo.Cart;

final class CartCheckListener implements View.OnClickListener {
    private final Cart cart;
    final CartAdapter adapter;

    CartCheckListener(final CartAdapter adapter, final Cart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    /**
     * An OnClickListener fires only on user clicks, so the setChecked calls made while binding
     * never toggle the set.
     */
    @Override
    public final void onClick(final View view) {
        if (this.adapter.cartView.selectedIds.contains(this.cart.getId())) {
            this.adapter.cartView.selectedIds.remove(this.cart.getId());
        } else {
            this.adapter.cartView.selectedIds.add(this.cart.getId());
        }
    }
}
