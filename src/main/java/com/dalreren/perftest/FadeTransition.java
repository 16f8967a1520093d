/*
 * Builds alpha animators for views that appear or disappear. Each animator runs a value from 0 to
 * 1 and passes it, together with a start and end fraction, to MathUtils.lerp to set the view's
 * alpha. When the animation ends, the alpha is set to a fixed final value.
 */
package com.dalreren.perftest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FadeTransition implements VisibilityAnimator {
    /**
     * Fraction boundary shared by both directions: with 0.35, appear uses the window 0.35 to 1 and
     * disappear uses 0 to 0.35.
     */
    private float fadeThreshold = 0.35f;

    private static Animator createFadeAnimator(final View view, final float from, final float to, @FloatRange(from = 0.0d, to = 1.0d) float start, @FloatRange(from = 0.0d, to = 1.0d) float end, final float endAlpha) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                view.setAlpha(MathUtils.lerp(from, to, start, end, ((Float) animation.getAnimatedValue()).floatValue()));
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                view.setAlpha(endAlpha);
            }
        });
        return valueAnimator;
    }

    @Override
    @Nullable
    public Animator createAppear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        // A view at alpha 0 would otherwise fade in to 0; treating 0 as 1 makes it end fully
        // opaque.
        float alpha = view.getAlpha() == 0.0f ? 1.0f : view.getAlpha();
        return createFadeAnimator(view, 0.0f, alpha, this.fadeThreshold, 1.0f, alpha);
    }

    @Override
    @Nullable
    public Animator createDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
        float alpha = view.getAlpha() == 0.0f ? 1.0f : view.getAlpha();
        // endAlpha is the starting alpha, so when the fade-out ends the view is set back to its
        // original opacity instead of staying at 0.
        return createFadeAnimator(view, alpha, 0.0f, 0.0f, this.fadeThreshold, alpha);
    }
}
