/*
 * Adapts OverScroller to the ScrollerProxy calls, forwarding fling, finish and position requests
 * directly. computeScrollOffset may advance the scroller twice in one call, depending on a flag it
 * clears.
 */
package com.zalvedex.model.common.album.scrollerproxy;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class GingerScroller extends ScrollerProxy {

	/**
	 * Protected so IcsScroller can drive the same scroller without the flag logic.
	 */
	protected final OverScroller scroller;
	private boolean scrollerStarted = false;

	public GingerScroller(Context context) {
		scroller = new OverScroller(context);
	}

	@Override
	public boolean computeScrollOffset() {
		// An extra call is made once before the real one while the flag is set
		if (scrollerStarted) {
			scroller.computeScrollOffset();
			scrollerStarted = false;
		}
		// Returns true while the animation is still running; getCurrX and getCurrY then give the
		// position it just computed.
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		// overX and overY let the fling pass the min and max bounds by up to those distances
		// before it settles back inside them.
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY, overX, overY);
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
