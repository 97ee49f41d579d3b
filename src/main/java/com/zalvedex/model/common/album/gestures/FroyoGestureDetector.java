/*
 * Adds pinch scaling to the single-pointer drag tracking. Each touch event goes first to a
 * ScaleGestureDetector, whose listener is given this detector, and then to the inherited pointer
 * handling.
 */
package com.zalvedex.model.common.album.gestures;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
public class FroyoGestureDetector extends EclairGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public FroyoGestureDetector(Context context) {
        super(context);
        FroyoScaleListener mScaleListener = new FroyoScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    @Override
    public boolean isInProgress() {
        // Reports true only while a scale gesture is under way, not during a plain drag.
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector's return value is ignored; the result comes from the drag handling.
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
