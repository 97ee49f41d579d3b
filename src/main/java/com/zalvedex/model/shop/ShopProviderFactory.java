/*
 * Builds a ShopProvider for a given Android Context: getInstance_ calls the private constructor,
 * which stores the context in context_.
 */
package com.zalvedex.model.shop;

import android.content.Context;

/**
 * ShopProvider的实例工厂（注入@Bean ShopProvider时使用）
 */
public final class ShopProviderFactory
    extends ShopProvider
{

    private Context context_;

    private ShopProviderFactory(Context context) {
        context_ = context;
    }

    public static ShopProviderFactory getInstance_(Context context) {
        return new ShopProviderFactory(context);
    }

}
