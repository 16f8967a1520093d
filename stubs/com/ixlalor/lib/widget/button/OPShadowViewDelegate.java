/*
 * Stand-in for the vendor interface com.ixlalor.lib.widget.button.OPShadowViewDelegate (how the
 * vendor widget library's floating action button hands its background and shadow padding to the
 * view). Only the members that the code calls.
 */
package com.ixlalor.lib.widget.button;

import android.graphics.drawable.Drawable;

interface OPShadowViewDelegate {

    void setBackgroundDrawable(Drawable background);

    void setShadowPadding(int left, int top, int right, int bottom);
}
