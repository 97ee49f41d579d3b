/*
 * Each getInstance_ call builds a new adapter, and its constructor runs init_, which copies the
 * given context into the inherited context field.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.content.Context;

public final class CartGoodsAdapter_
    extends CartGoodsAdapter
{

    private Context context_;

    private CartGoodsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CartGoodsAdapter_ getInstance_(Context context) {
        return new CartGoodsAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
