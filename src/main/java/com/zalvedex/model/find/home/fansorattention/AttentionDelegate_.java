/*
 * Subclass created through getInstance_, which copies the given Context into the inherited context
 * field while constructing.
 */
package com.zalvedex.model.find.home.fansorattention;

import android.content.Context;

public final class AttentionDelegate_
    extends AttentionDelegate
{

    private Context context_;

    private AttentionDelegate_(Context context) {
        context_ = context;
        init_();
    }

    public static AttentionDelegate_ getInstance_(Context context) {
        return new AttentionDelegate_(context);
    }

    private void init_() {
        context = context_;
    }

}
