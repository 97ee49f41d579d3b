/*
 * Click handler for the call button on a confirmation row that places a phone call to the number
 * stored on that row's cart.
 */
package com.zalvedex.ac.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvedex.vo.Cart;

final class CallSellerClickListener implements View.OnClickListener {
    final ConfirmGoodsAdapter adapter;
    private final Cart cart;

    CallSellerClickListener(final ConfirmGoodsAdapter adapter, final Cart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    @Override
    public final void onClick(final View view) {
        // ACTION_CALL dials straight away, without the dialer screen that ACTION_DIAL would show.
        this.adapter.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.cart.getTel())));
    }
}
