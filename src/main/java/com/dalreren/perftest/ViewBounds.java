/*
 * Mutable snapshot of a view's layout edges and rotation; width and height are computed from the
 * stored edges.
 */
package com.dalreren.perftest;

import android.view.View;

public class ViewBounds {
    public int left,top,right,bottom;
    public float rotation;

    /**
     * Read later through getWidth and getHeight, e.g. left 10 and right 50 give a width of 40.
     */
    public void captureFrom(View view) {
        left = view.getLeft();
        top = view.getTop();
        right = view.getRight();
        bottom = view.getBottom();
        rotation = view.getRotation();
    }

    public int getWidth() {
        return (right - left);
    }

    public int getHeight() {
        return (bottom - top);
    }
}
