package com.zalvedex.model.common.album.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Single-pointer drag and fling detection. Subclasses add multi-touch pointer tracking (Eclair)
 * and pinch scaling (Froyo).
 */
public class CupcakeGestureDetector {

	protected OnGestureListener listener;
	float lastTouchX;
	float lastTouchY;
	final float touchSlop;
	final float minimumVelocity;
	private VelocityTracker velocityTracker;
	private boolean isDragging;

	public CupcakeGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	public void setOnGestureListener(OnGestureListener listener) {
		this.listener = listener;
	}

	float getActiveX(MotionEvent ev) {
		return ev.getX();
	}

	float getActiveY(MotionEvent ev) {
		return ev.getY();
	}

	/** True while a pinch is going on; this detector knows no pinch. */
	public boolean isInProgress() {
		return false;
	}

	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(ev);
			lastTouchX = getActiveX(ev);
			lastTouchY = getActiveY(ev);
			isDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			final float x = getActiveX(ev);
			final float y = getActiveY(ev);
			final float dx = x - lastTouchX;
			final float dy = y - lastTouchY;
			if (!isDragging) {
				// A drag starts once the finger has moved further than the touch slop.
				isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
			}
			if (isDragging) {
				listener.onDrag(dx, dy);
				lastTouchX = x;
				lastTouchY = y;
				if (velocityTracker != null) {
					velocityTracker.addMovement(ev);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_UP:
			if (isDragging && velocityTracker != null) {
				lastTouchX = getActiveX(ev);
				lastTouchY = getActiveY(ev);
				velocityTracker.addMovement(ev);
				velocityTracker.computeCurrentVelocity(1000);
				final float vX = velocityTracker.getXVelocity();
				final float vY = velocityTracker.getYVelocity();
				// The content moves against the finger's velocity, so it is passed negated.
				if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity) {
					listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
				}
			}
			recycleVelocityTracker();
			break;
		}
		return true;
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
