package com.zalvedex.model.common.pick;

import android.content.Context;

/**
 * Makes the AlbumAdapter injected with @Bean, with its root context set.
 */
public final class AlbumAdapterFactory
    extends AlbumAdapter
{

    private Context context_;

    private AlbumAdapterFactory(Context context) {
        context_ = context;
        init_();
    }

    public static AlbumAdapterFactory create(Context context) {
        return new AlbumAdapterFactory(context);
    }

    private void init_() {
        context = context_;
    }

}
