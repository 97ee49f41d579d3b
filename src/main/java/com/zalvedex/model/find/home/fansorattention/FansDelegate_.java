/*
 * Subclass created through getInstance_, which stores the given Context into the inherited context
 * field during construction.
 */
package com.zalvedex.model.find.home.fansorattention;

import android.content.Context;

public final class FansDelegate_
    extends FansDelegate
{

    private Context context_;

    private FansDelegate_(Context context) {
        context_ = context;
        init_();
    }

    public static FansDelegate_ getInstance_(Context context) {
        return new FansDelegate_(context);
    }

    private void init_() {
        context = context_;
    }

}
