/*
 * Builds scale animations for views appearing and disappearing, each relative to the view's
 * current scale. The reversed flag swaps direction. Normally views appear shrinking from 1.1 to
 * 1.0 and disappear shrinking to 0.8. When reversed, they appear growing from 0.8 and disappear
 * growing to 1.1.
 */
package com.dalreren.perftest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScaleVisibilityAnimator implements VisibilityAnimator {
    private boolean reversed;
    private float normalScale = 1.0f;
    private float enlargedScale = 1.1f;
    private float shrunkScale = 0.8f;
    private float baseScale = 1.0f;
    private boolean supportsDisappear = true;

    public ScaleVisibilityAnimator(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Factors multiply the scale read when the animator is created, so a view at 2.0 animated from
     * 1.1 to 1.0 goes from 2.2 to 2.0. On end, both axes are restored to that starting scale, so a
     * view that was animated away is back at its old size.
     */
    private static Animator animateScale(final View view, float fromFactor, float toFactor) {
        final float startScaleX = view.getScaleX();
        final float startScaleY = view.getScaleY();
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, startScaleX * fromFactor, startScaleX * toFactor), PropertyValuesHolder.ofFloat(View.SCALE_Y, fromFactor * startScaleY, toFactor * startScaleY));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(startScaleX);
                view.setScaleY(startScaleY);
            }
        });
        return animator;
    }

    @Override
    @Nullable
    public Animator createAppear(@NonNull ViewGroup parent, @NonNull View view) {
        if (reversed) {
            return animateScale(view, shrunkScale, baseScale);
        }
        return animateScale(view, enlargedScale, normalScale);
    }

    @Override
    @Nullable
    public Animator createDisappear(@NonNull ViewGroup parent, @NonNull View view) {
        // Without disappear support, no animator is built and null is returned.
        if (!supportsDisappear) {
            return null;
        }

        if (reversed) {
            return animateScale(view, normalScale, enlargedScale);
        }
        return animateScale(view, baseScale, shrunkScale);
    }
}
