/*
 * Generated subclass that stores the given context and copies it into the injected field;
 * getInstance_ returns a new adapter on every call.
 */
package com.zalvedex.model.setting;

import android.content.Context;

public final class FeedBackHelper_
    extends FeedBackHelper
{

    private Context context_;

    private FeedBackHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static FeedBackHelper_ getInstance_(Context context) {
        return new FeedBackHelper_(context);
    }

    private void init_() {
        context = context_;
    }

}
