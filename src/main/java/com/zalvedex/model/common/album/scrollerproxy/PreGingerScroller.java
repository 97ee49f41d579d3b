/*
 * Adapts the plain Scroller to the ScrollerProxy calls and forwards each one directly. Because the
 * overscroll distances are dropped, a fling stops at its min and max bounds instead of running
 * past them.
 */
package com.zalvedex.model.common.album.scrollerproxy;

import android.content.Context;
import android.widget.Scroller;

public class PreGingerScroller extends ScrollerProxy {

	private final Scroller scroller;

	public PreGingerScroller(Context context) {
		scroller = new Scroller(context);
	}

	@Override
	public boolean computeScrollOffset() {
		// Advances the animation and returns true while it runs; call it before reading getCurrX
		// or getCurrY.
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		// Scroller doesn't have the last two 'over' parameters that overscroll
		// at the ends
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}
}
