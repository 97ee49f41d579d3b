/*
 * Subclass of FindContentAdapter whose create factory takes a context and, through init_, sets the
 * inherited context field before the adapter is returned.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;

public final class FindContentAdapter_
    extends FindContentAdapter
{

    private Context context_;

    private FindContentAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static FindContentAdapter_ create(Context context) {
        return new FindContentAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
