/*
 * Opens ShopActivity for the store of the clicked confirmation row, passing the store id as the
 * storeId extra.
 */
package com.zalvedex.ac.order;

import android.content.Intent;
import android.view.View;

import com.zalvedex.ac.shop.ShopActivity;
import com.zalvedex.vo.Cart;

final class ShopClickListener implements View.OnClickListener {
    final ConfirmGoodsAdapter adapter;
    private final Cart cart;

    ShopClickListener(final ConfirmGoodsAdapter adapter, final Cart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(this.adapter.activity, ShopActivity.class);
        // ShopActivity must read this same storeId key to know which store to show.
        intent.putExtra("storeId", this.cart.getStore_id());
        this.adapter.activity.startActivity(intent);
    }
}
