/*
 * Opens GoodDetailActivity for the goods of the clicked confirmation row, passing the goods id as
 * an extra.
 */
package com.zalvedex.ac.order;

import android.content.Intent;
import android.view.View;

import com.zalvedex.ac.gooddetail.GoodDetailActivity;
import com.zalvedex.vo.Cart;

final class GoodsDetailClickListener implements View.OnClickListener {
    final ConfirmGoodsAdapter adapter;
    private final Cart cart;

    GoodsDetailClickListener(final ConfirmGoodsAdapter adapter, final Cart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(this.adapter.activity, GoodDetailActivity.class);
        // The key goodId must match the key GoodDetailActivity reads from its intent.
        intent.putExtra("goodId", this.cart.getGoods_id());
        this.adapter.activity.startActivity(intent);
    }
}
