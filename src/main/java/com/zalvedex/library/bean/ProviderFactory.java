/*
 * Each getInstance_ call creates a new ProviderBean subclass instance that keeps the given
 * context.
 */
package com.zalvedex.library.bean;

import android.content.Context;

/**
 * ProviderBean的实例工厂（注入@Bean ProviderBean时使用）
 */
public final class ProviderFactory
    extends ProviderBean
{

    private Context context_;

    private ProviderFactory(Context context) {
        context_ = context;
    }

    public static ProviderFactory getInstance_(Context context) {
        return new ProviderFactory(context);
    }

}
