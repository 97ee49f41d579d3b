/*
 * Builds a ShopCommentAdapter for a given Context. The static factory calls the private
 * constructor, which keeps the context and copies it into the inherited context field.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import android.content.Context;

public final class ShopCommentAdapter_
    extends ShopCommentAdapter
{

    private Context context_;

    private ShopCommentAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ShopCommentAdapter_ getInstance_(Context context) {
        return new ShopCommentAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
