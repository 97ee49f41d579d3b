/*
 * Deletes one cart entry through cartView.cartDao, removes it from the adapter's list and from the
 * selection, then refreshes the list.
 */
package com.zalvedex.ac.order;

import android.view.View;

import com.zalvedex.vo.Cart;

final class CartDeleteListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final Cart cart;
    private final int position;

    CartDeleteListener(final CartAdapter adapterPar, final Cart cart, final int position) {
        this.adapter = adapterPar;
        this.cart = cart;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.cartView.cartDao.deleteCartItemById(cart.getId());
        this.adapter.carts.remove(this.position);
        this.adapter.cartView.selectedIds.remove(cart.getId());
        // Rebinding after the removal gives every later row a listener with its shifted position;
        // for example, the old row 3 becomes row 2.
        this.adapter.notifyDataSetChanged();
    }
}
