/*
 * Uses the same OverScroller-backed proxy, but computeScrollOffset advances the scroller exactly
 * once per call and ignores the parent's flag.
 */
package com.zalvedex.model.common.album.scrollerproxy;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class IcsScroller extends GingerScroller {

    public IcsScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
