/*
 * Creates the bean for a context: each getInstance_ call builds a new instance, sets context first
 * and only then stores the last known position.
 */
package com.zalvedex.model.find.home.index;

import android.content.Context;

public final class LocationService_
    extends LocationService
{

    private Context context_;

    private LocationService_(Context context) {
        context_ = context;
        init_();
    }

    public static LocationService_ getInstance_(Context context) {
        return new LocationService_(context);
    }

    private void init_() {
        context = context_;
        storeLastLocation();
    }

}
