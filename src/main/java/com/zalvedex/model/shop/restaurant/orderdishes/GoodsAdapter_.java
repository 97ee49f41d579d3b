/*
 * Builds a GoodsAdapter for a given Context. The static factory calls the private constructor,
 * which keeps the context and copies it into the inherited context field.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;

public final class GoodsAdapter_
    extends GoodsAdapter
{

    private Context context_;

    private GoodsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static GoodsAdapter_ getInstance_(Context context) {
        return new GoodsAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
