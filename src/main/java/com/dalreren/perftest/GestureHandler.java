/*
 * Wraps a GestureDetector built from a context, a gesture listener and an optional Handler, and
 * passes each touch event to it, returning the detector's own report of whether it handled the
 * event. The two-argument constructor supplies a null Handler.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

@Deprecated
public final class GestureHandler {

    private final GestureDetector detector;

    public GestureHandler(Context context, GestureDetector.OnGestureListener gestureListener) {
        this(context, gestureListener, null);
    }

    public GestureHandler(Context context, GestureDetector.OnGestureListener gestureListener, Handler handler) {
        detector = new GestureDetector(context, gestureListener, handler);
    }

    /**
     * Forwards the touch event to the gesture detector.
     * @param event touch event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
