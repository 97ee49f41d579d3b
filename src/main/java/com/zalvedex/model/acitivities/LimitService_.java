/*
 * getInstance_ builds a LimitService for a context, and init_ copies that context into the
 * inherited field that getView uses to build item views.
 */
package com.zalvedex.model.acitivities;

import android.content.Context;

public final class LimitService_
    extends LimitService
{

    private Context context_;

    private LimitService_(Context context) {
        context_ = context;
        init_();
    }

    public static LimitService_ getInstance_(Context context) {
        return new LimitService_(context);
    }

    private void init_() {
        context = context_;
    }

}
