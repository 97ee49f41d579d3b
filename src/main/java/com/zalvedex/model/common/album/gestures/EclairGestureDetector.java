/*
 * Tracks which finger drives a drag, so that multi-touch events give the inherited drag handling
 * the coordinates of one pointer. onTouchEvent updates the active pointer id on down, up, cancel
 * and pointer-up. It then finds that id's index in the current event and only after that passes
 * the event to the superclass, whose reads through getActiveX and getActiveY use the index.
 */
package com.zalvedex.model.common.album.gestures;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.zalvedex.model.common.album.MotionEventUtil;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class EclairGestureDetector extends CupcakeGestureDetector {

    private static final int INVALID_POINTER_ID = -1;
    /**
     * Holds -1 between gestures; a real pointer id is set on ACTION_DOWN.
     */
    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Pointer indices shift as fingers lift, so this is recomputed from the id on every event.
     */
    private int activePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getActiveX(MotionEvent ev) {
        // If reading this index fails for the current event, the first pointer's coordinates are
        // used instead.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:

                // Example: with two fingers down, if the finger at index 0 lifts and it was the
                // active one, index 1 takes over; if index 1 lifts, index 0 takes over.
                final int pointerIndex = MotionEventUtil.getActionPointerIndex(action);
                final int pointerId = ev.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // The active pointer went up, so hand over to the other one
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    // Re-anchors the last touch position at the remaining finger, so the next
                    // movement is measured from where that finger is.
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer this looks up id 0; if the id is absent from the event the result
        // is -1, and the getters fall back as above.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);


        // Runs after the index update so the superclass reads coordinates for this event's pointer
        // layout.
        return super.onTouchEvent(ev);
    }
}
