/*
 * Builds a SearchCityPresenter whose context is set when it is constructed; each getInstance call
 * returns a new one.
 */
package com.zalvedex.model.city;

import android.content.Context;

/**
 * Creates the presenter with its root context set.
 */
public final class SearchCityPresenter_ extends SearchCityPresenter {

    private Context context_;

    private SearchCityPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static SearchCityPresenter_ getInstance(Context context) {
        return new SearchCityPresenter_(context);
    }

    private void init_() {
        // getView needs this context to inflate result rows.
        context = context_;
    }

}
