/*
 * Wraps the platform ScrollCaptureTarget constructor in a static method, so callers build a target
 * from a view, its visible rectangle, window position and callback.
 */
package com.dalreren.perftest;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public final class ScrollCaptureTargetFactory {
  public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect localVisibleRect, Point positionInWindow, ScrollCaptureCallback callback) {
    return new ScrollCaptureTarget(view, localVisibleRect, positionInWindow, callback);
  }
}
