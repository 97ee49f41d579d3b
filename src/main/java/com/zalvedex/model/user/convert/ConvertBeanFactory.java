/*
 * Returns a new ConvertDataBean subclass on each getInstance_ call, keeping the given Context; the
 * private constructor makes that method the only way to build one.
 */
package com.zalvedex.model.user.convert;

import android.content.Context;

/**
 * ConvertDataBean的实例工厂（注入@Bean ConvertDataBean时使用）
 */
public final class ConvertBeanFactory
    extends ConvertDataBean
{

    private Context context_;

    private ConvertBeanFactory(Context context) {
        context_ = context;
    }

    public static ConvertBeanFactory getInstance_(Context context) {
        return new ConvertBeanFactory(context);
    }

}
