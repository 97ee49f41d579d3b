package com.zalvedex.model.common.album.gestures;

/**
 * Receives the drags, flings and pinches that a gesture detector recognises.
 */
public interface OnGestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}
