/*
 * Creates a CartAdapter for a Context: getInstance_ builds it, and init_ copies the context into
 * the inherited context field that getView uses.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;

public final class CartAdapter_
    extends CartAdapter
{

    private Context context_;

    private CartAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CartAdapter_ getInstance_(Context context) {
        return new CartAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
