/*
 * Builds a transition from two animators and hands both to the superclass: a slide or scale picked
 * by axis and reverse, plus a fade. It also supplies theme attribute ids for its timing.
 */
package com.dalreren.perftest;

import android.view.Gravity;

import androidx.annotation.AttrRes;

import com.google.android.material.R;

/** Combines a slide or scale motion along the given axis with a fade. */
public final class AxisSlideVisibility extends AppearanceTransition<VisibilityAnimator> {

    @AttrRes private static final int ENTER_DURATION_ATTR = R.attr.motionDurationLong1;
    @AttrRes private static final int ENTER_EASING_ATTR = R.attr.motionEasingEmphasizedInterpolator;

    private final int mAxis;
    private final boolean mReverse;

    public AxisSlideVisibility(int axis, boolean reverse) {
        super(createAxisMotion(axis, reverse), createFadeMotion());
        this.mAxis = axis;
        this.mReverse = reverse;
    }

    private static VisibilityAnimator createAxisMotion(int axis, boolean reverse) {
        // Axis 0 slides with END or START, and axis 1 with BOTTOM or TOP; reverse picks the first
        // of each pair. Axis 2 scales. For example, (1, false) gives Gravity.TOP. Any other axis
        // throws from the constructor.
        return switch (axis) {
            case 0 -> new SlideVisibilityAnimator(reverse ? Gravity.END : Gravity.START);
            case 1 -> new SlideVisibilityAnimator(reverse ? Gravity.BOTTOM : Gravity.TOP);
            case 2 -> new ScaleVisibilityAnimator(reverse);
            default -> throw new IllegalArgumentException("Invalid axis: " + axis);
        };
    }

    private static VisibilityAnimator createFadeMotion() {
        return new FadeTransition();
    }

    /**
     * Both attribute methods ignore enter and return a fixed constant.
     */
    @AttrRes
    @Override
    int getAppearAttrRes(boolean enter) {
        return ENTER_DURATION_ATTR;
    }

    @AttrRes
    @Override
    int getDisappearAttrRes(boolean enter) {
        return ENTER_EASING_ATTR;
    }
}
