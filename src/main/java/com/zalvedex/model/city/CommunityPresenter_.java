/*
 * Builds a CommunityPresenter whose context is set when it is constructed; each getInstance call
 * returns a new one.
 */
package com.zalvedex.model.city;

import android.content.Context;

/**
 * Creates the presenter with its root context set.
 */
public final class CommunityPresenter_ extends CommunityPresenter {

    private Context context_;

    private CommunityPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static CommunityPresenter_ getInstance(Context context) {
        return new CommunityPresenter_(context);
    }

    private void init_() {
        // getView needs this context to create item views.
        context = context_;
    }

}
