package com.zalvedex.model.find;

import android.content.Context;

/**
 * Creates the sign-up screen's presenter with its root context set.
 */
public final class FindEnterInjector
    extends FindEnterPresenter
{

    private Context context_;

    private FindEnterInjector(Context context) {
        context_ = context;
        init_();
    }

    public static FindEnterInjector getInstance_(Context context) {
        return new FindEnterInjector(context);
    }

    private void init_() {
        context = context_;
    }

}
