/*
 * A ScrollView that leaves horizontally dominated drags to its children and does not scroll by
 * itself to bring a focused child on screen.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

	private float lastX;
	private float lastY;
	private float accumulatedDx;
	private float accumulatedDy;

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A delta of 0 keeps the scroll position unchanged when a child requests focus or a rectangle.
	 */
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			accumulatedDy = 0;
			accumulatedDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			float dx = x - lastX;
			float dy = y - lastY;
			accumulatedDx += Math.abs(dx);
			accumulatedDy += Math.abs(dy);
			lastX = x;
			lastY = y;
			if (accumulatedDx > accumulatedDy) {
				return false; // 如果是横向滑动，那么禁止父Scrollview 的滚动事件
			}
		}
		return super.onInterceptTouchEvent(ev);

	}
}
