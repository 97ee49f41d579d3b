package com.zalvedex.model.common.pick;

import android.content.Context;

/**
 * Makes the PicGridAdapter injected with @Bean, with its root context set.
 */
public final class PickFromAlbumInjector
    extends PicGridAdapter
{

    private Context context_;

    private PickFromAlbumInjector(Context context) {
        context_ = context;
        init_();
    }

    public static PickFromAlbumInjector getInstance_(Context context) {
        return new PickFromAlbumInjector(context);
    }

    private void init_() {
        context = context_;
    }

}
