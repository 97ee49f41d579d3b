/*
 * Builds a HistoryAdapter whose context is set when it is constructed; each getInstance call
 * returns a new one.
 */
package com.zalvedex.model.city;

import android.content.Context;

/**
 * Creates the adapter with its root context set.
 */
public final class HistoryAdapter_ extends HistoryAdapter {

    private Context context_;

    private HistoryAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HistoryAdapter_ getInstance(Context context) {
        return new HistoryAdapter_(context);
    }

    private void init_() {
        // getView needs this context to create history rows.
        context = context_;
    }

}
