/*
 * Picks at run time which platform scroller drives a fling, by API level. Callers then share one
 * set of calls: start a fling, advance it each frame with computeScrollOffset, read the current
 * position and stop it.
 */
package com.zalvedex.model.common.album.scrollerproxy;

import android.content.Context;
import android.os.Build;

/**
 * One face for the platform scrollers that drive a fling: Scroller before Gingerbread,
 * OverScroller after it.
 */
public abstract class ScrollerProxy {

	public static ScrollerProxy getScroller(Context context) {
		// The levels are tested from lowest up, so a device takes the first branch whose bound its
		// SDK_INT is below, and Ice Cream Sandwich or later takes the last.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			return new PreGingerScroller(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return new GingerScroller(context);
		} else {
			return new IcsScroller(context);
		}
	}

	public abstract boolean computeScrollOffset();

	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
			int minY, int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract boolean isFinished();

	public abstract int getCurrX();

	public abstract int getCurrY();
}
