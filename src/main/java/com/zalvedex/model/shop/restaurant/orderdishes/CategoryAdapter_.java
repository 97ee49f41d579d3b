/*
 * Builds a CategoryAdapter for a given Context. The static factory calls the private constructor,
 * which keeps the context and then copies it into the inherited context field.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;

public final class CategoryAdapter_
    extends CategoryAdapter
{

    private Context context_;

    private CategoryAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CategoryAdapter_ getInstance_(Context context) {
        return new CategoryAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
