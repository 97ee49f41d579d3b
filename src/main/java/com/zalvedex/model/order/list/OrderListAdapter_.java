/*
 * Creates an OrderListAdapter for a given context; the constructor hands that context to the
 * adapter's context field through init_.
 */
package com.zalvedex.model.order.list;

import android.content.Context;

public final class OrderListAdapter_
    extends OrderListAdapter
{

    private Context context_;

    private OrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static OrderListAdapter_ getInstance_(Context context) {
        return new OrderListAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
