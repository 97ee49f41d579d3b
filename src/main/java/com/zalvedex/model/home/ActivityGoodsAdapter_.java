/*
 * Builds the adapter through getInstance, which stores the given context and copies it into the
 * inherited context field before any row is created.
 */
package com.zalvedex.model.home;

import android.content.Context;

/**
 * Creates the adapter with its root context set.
 */
public final class ActivityGoodsAdapter_ extends ActivityGoodsAdapter {

    private Context context_;

    private ActivityGoodsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ActivityGoodsAdapter_ getInstance(Context context) {
        return new ActivityGoodsAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
