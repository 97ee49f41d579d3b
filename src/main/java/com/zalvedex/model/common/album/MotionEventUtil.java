package com.zalvedex.model.common.album;

import android.view.MotionEvent;

public final class MotionEventUtil {

	private MotionEventUtil() {
	}

	/**
	 * The index of the pointer that went down or up, taken from a masked action such as
	 * ACTION_POINTER_UP.
	 */
	public static int getActionPointerIndex(int action) {
		return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}
}
