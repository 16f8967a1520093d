/*
 * Stand-in for the vendor class com.garberex.appcompat.bottomfloatingtoolbar.COUIBottomFloatingToolbar
 * (the vendor's bottom floating toolbar, which holds up to three menu views), built on the
 * platform's FrameLayout: a menu view is the left, centre or right one by its horizontal gravity,
 * the animation counter records its menus' animation phases, and the rounded outline is a plain
 * round rect (the vendor's smooth-corner path has no counterpart). Only the members that the code
 * calls.
 */
package com.garberex.appcompat.bottomfloatingtoolbar;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class COUIBottomFloatingToolbar extends FrameLayout {

    /** Told when an item view of one of the toolbar's menus is clicked. */
    public interface OnItemViewClickListener {
        void onItemViewClick(COUIBottomFloatingToolbarItemView itemView);
    }

    /** The outline path of a menu view; type 0 is a plain round rect. */
    public static class SmoothPathHolder {

        private final Path path;

        public SmoothPathHolder(Path path) {
            this.path = path;
        }

        public int getRoundRectType() {
            return 0;
        }

        public SmoothPathHolder getPathAdapter() {
            return this;
        }

        public void addSmoothRoundRect(RectF rect, float radiusX, float radiusY, Path.Direction direction) {
            path.addRoundRect(rect, radiusX, radiusY, direction);
        }
    }

    /** The animation phases that the toolbar's menus report, with who reported each last. */
    public static class AnimationCounter {

        private boolean gapAnimation;
        private boolean transitionAnimation;
        private int expandCount;
        private String lastReporter;

        public void notifyGapAnimation(boolean should, String who) {
            gapAnimation = should;
            lastReporter = who;
        }

        public void notifyTransitionAnimation(boolean should, String who) {
            transitionAnimation = should;
            lastReporter = who;
        }

        public void onExpandStarted() {
            expandCount++;
        }

        public void resetCounter() {
            gapAnimation = false;
            transitionAnimation = false;
            expandCount = 0;
            lastReporter = null;
        }
    }

    private final AnimationCounter animationCounter = new AnimationCounter();

    public COUIBottomFloatingToolbar(Context context) {
        super(context);
    }

    public COUIBottomFloatingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationCounter getAnimationCounter() {
        return animationCounter;
    }

    public boolean isLeftMenuView(View menuView) {
        return horizontalGravity(menuView) == Gravity.LEFT;
    }

    public boolean isCenterMenuView(View menuView) {
        return horizontalGravity(menuView) == Gravity.CENTER_HORIZONTAL;
    }

    public boolean isRightMenuView(View menuView) {
        return horizontalGravity(menuView) == Gravity.RIGHT;
    }

    private int horizontalGravity(View menuView) {
        if (menuView.getParent() != this || !(menuView.getLayoutParams() instanceof LayoutParams)) {
            return Gravity.NO_GRAVITY;
        }
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) menuView.getLayoutParams()).gravity,
                getLayoutDirection());
        return gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
