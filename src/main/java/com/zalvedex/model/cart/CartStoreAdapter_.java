/*
 * getInstance_ builds a CartStoreAdapter for a context, and init_ puts that context in the
 * inherited field that getView uses to build each store view.
 */
package com.zalvedex.model.cart;

import android.content.Context;

public final class CartStoreAdapter_
    extends CartStoreAdapter
{

    private Context context_;

    private CartStoreAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CartStoreAdapter_ getInstance_(Context context) {
        return new CartStoreAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
