/*
 * Subclass whose getInstance_ factory builds a new adapter on every call. In init_ it copies the
 * given context into the inherited context field.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;

public final class FindHomeImagesAdapter_
    extends FindHomeImagesAdapter
{

    private Context context_;

    private FindHomeImagesAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static FindHomeImagesAdapter_ getInstance_(Context context) {
        return new FindHomeImagesAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
