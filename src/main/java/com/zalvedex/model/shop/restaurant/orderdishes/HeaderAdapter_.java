/*
 * Builds a HeaderAdapter through a static factory. The bean declares no fields, so the given
 * context is not stored.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;

public final class HeaderAdapter_
    extends HeaderAdapter
{

    private HeaderAdapter_(Context context) {
    }

    public static HeaderAdapter_ getInstance_(Context context) {
        return new HeaderAdapter_(context);
    }

}
