/*
 * getInstance creates the adapter and copies the given context into the inherited context field,
 * so getView can create item views from it.
 */
package com.zalvedex.model.home;

import android.content.Context;

/**
 * Creates the adapter with its root context set.
 */
public final class ActivityListAdapter_ extends ActivityListAdapter {

    private Context context_;

    private ActivityListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ActivityListAdapter_ getInstance(Context context) {
        return new ActivityListAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
