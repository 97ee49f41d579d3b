/*
 * Builds a LocationProvider for a given Android Context: the static getInstance_ calls the private
 * constructor, which keeps the context in context_.
 */
package com.zalvedex.model.shop;

import android.content.Context;

/**
 * LocationProvider的实例工厂（注入@Bean LocationProvider时使用）
 */
public final class LocationProviderFactory
    extends LocationProvider
{

    private Context context_;

    private LocationProviderFactory(Context context) {
        context_ = context;
    }

    public static LocationProviderFactory getInstance_(Context context) {
        return new LocationProviderFactory(context);
    }

}
