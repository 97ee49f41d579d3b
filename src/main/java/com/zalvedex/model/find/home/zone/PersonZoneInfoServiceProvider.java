package com.zalvedex.model.find.home.zone;

import android.content.Context;

/**
 * Makes the PersonZoneInfoService injected with @Bean, with its root context set.
 */
public final class PersonZoneInfoServiceProvider
    extends PersonZoneInfoService
{

    private Context context_;

    private PersonZoneInfoServiceProvider(Context context) {
        context_ = context;
        init_();
    }

    public static PersonZoneInfoServiceProvider getInstance(Context context) {
        return new PersonZoneInfoServiceProvider(context);
    }

    private void init_() {
        context = context_;
    }

}
