package com.zalvedex.model.find.home.zone;

import android.content.Context;

/**
 * Makes the PersonZoneService injected with @Bean, with its root context set.
 */
public final class PersonZoneServiceProvider
    extends PersonZoneService
{

    private Context context_;

    private PersonZoneServiceProvider(Context context) {
        context_ = context;
        init_();
    }

    public static PersonZoneServiceProvider getInstance(Context context) {
        return new PersonZoneServiceProvider(context);
    }

    private void init_() {
        context = context_;
    }

}
