/*
 * Subclass whose static getInstance_ stores the given Context and copies it into the inherited
 * context field that getView builds rows with.
 */
package com.zalvedex.model.order.taskawayorder;

import android.content.Context;

public final class ConfirmGoodsAdapter_
    extends ConfirmGoodsAdapter
{

    private Context context_;

    private ConfirmGoodsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ConfirmGoodsAdapter_ getInstance_(Context context) {
        return new ConfirmGoodsAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
