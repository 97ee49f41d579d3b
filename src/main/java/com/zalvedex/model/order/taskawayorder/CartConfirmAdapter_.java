/*
 * Subclass whose static getInstance stores the given Context and copies it into the inherited
 * context field that getView builds rows with.
 */
package com.zalvedex.model.order.taskawayorder;

import android.content.Context;

public final class CartConfirmAdapter_
    extends CartConfirmAdapter
{

    private Context context_;

    private CartConfirmAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CartConfirmAdapter_ getInstance(Context context) {
        return new CartConfirmAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
