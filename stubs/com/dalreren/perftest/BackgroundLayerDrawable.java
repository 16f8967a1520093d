/*
 * Stand-in for the vendor UI library's layered background (com.dalreren.perftest.BackgroundLayerDrawable):
 * a LayerDrawable whose first layer is the view's background and whose other layers (a press
 * shadow) follow the pressed state set on it. Only the members that the code calls.
 */
package com.dalreren.perftest;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class BackgroundLayerDrawable extends LayerDrawable {

    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] NOT_PRESSED = {};

    public BackgroundLayerDrawable(Drawable[] layers) {
        super(layers);
    }

    /** Puts the given drawable in place of the background layer. */
    public void setBackgroundDrawable(Drawable background) {
        setDrawable(0, background);
        invalidateSelf();
    }

    public void setPressed(boolean pressed) {
        setState(pressed ? PRESSED : NOT_PRESSED);
        invalidateSelf();
    }
}
