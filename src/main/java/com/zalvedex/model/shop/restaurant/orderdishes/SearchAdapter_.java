/*
 * Builds a SearchAdapter for a given Context. The static factory calls the private constructor,
 * which keeps the context and copies it into the inherited context field.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;

public final class SearchAdapter_
    extends SearchAdapter
{

    private Context context_;

    private SearchAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SearchAdapter_ getInstance_(Context context) {
        return new SearchAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
