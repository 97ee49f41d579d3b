/*
 * Each getInstance_ call builds a new adapter, and its constructor runs init_, which copies the
 * given context into the inherited context field.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.content.Context;

public final class GoodsListAdapter_
    extends GoodsListAdapter
{

    private Context context_;

    private GoodsListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static GoodsListAdapter_ getInstance_(Context context) {
        return new GoodsListAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
