/*
 * Creates a CartAdapter for a given context; the constructor copies that context into the
 * adapter's context field through init_.
 */
package com.zalvedex.model.order.originorder;

import android.content.Context;

public final class CartAdapterProvider
    extends CartAdapter
{

    private Context context_;

    private CartAdapterProvider(Context context) {
        context_ = context;
        init_();
    }

    public static CartAdapterProvider getInstance(Context context) {
        return new CartAdapterProvider(context);
    }

    private void init_() {
        context = context_;
    }

}
