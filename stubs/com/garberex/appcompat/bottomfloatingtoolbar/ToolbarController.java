/*
 * Stand-in for the vendor class com.garberex.appcompat.bottomfloatingtoolbar.ToolbarController
 * (which places a menu view in its toolbar): it keeps the bounds the toolbar gives the menu view,
 * the current bounds the menu view moves through (the vendor animates toward the given bounds,
 * this takes them at once) and the content's size, and whether the menu view is attached to its
 * toolbar. Only the members that the code calls.
 */
package com.garberex.appcompat.bottomfloatingtoolbar;

import android.graphics.RectF;
import android.view.View;

class ToolbarController {

    private final View menuView;
    private final RectF bounds = new RectF();
    private final RectF currentBounds = new RectF();
    private final RectF contentBounds = new RectF();
    private boolean attachedToParent;

    ToolbarController(View menuView) {
        this.menuView = menuView;
    }

    RectF getBounds() {
        return bounds;
    }

    RectF getCurrentBounds() {
        return currentBounds;
    }

    RectF getContentBounds() {
        return contentBounds;
    }

    boolean isAttachedToParent() {
        return attachedToParent;
    }

    void updateAttachState(boolean attach, boolean animate) {
        attachedToParent = attach;
        menuView.requestLayout();
    }

    void updateRealBounds(int left, int top, int right, int bottom, boolean animate) {
        bounds.set(left, top, right, bottom);
        currentBounds.set(bounds);
        contentBounds.set(0, 0, right - left, bottom - top);
        menuView.invalidate();
    }

    /** The bounds come again from the toolbar's next layout. */
    void onConfigurationChanged() {
        menuView.requestLayout();
    }

    void unbindController() {
        attachedToParent = false;
    }
}
