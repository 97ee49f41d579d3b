/*
 * Forwards each step of a pinch to the listener on the owning FroyoGestureDetector. It reads that
 * listener field on every call, so it uses whichever listener the detector holds at that moment.
 */
package com.zalvedex.model.common.album.gestures;

import android.view.ScaleGestureDetector;

/**
 * Hands each pinch step of the scale detector to the detector's gesture listener.
 */
final class FroyoScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final FroyoGestureDetector detector;

	FroyoScaleListener(FroyoGestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onScale(ScaleGestureDetector scaleDetector) {
		detector.listener.onScale(scaleDetector.getScaleFactor(), scaleDetector.getFocusX(),
				scaleDetector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
		// Returning true tells the scale detector to go on with this gesture and report its steps
		// to onScale.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector scaleDetector) {
	}
}
