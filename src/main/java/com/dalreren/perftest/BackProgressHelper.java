/*
 * Drives a shrink-and-shift animation of one view while a back gesture is in progress, then
 * animates it back. startBackProgress records the view's bounds and the starting touch Y. Each
 * onBackProgressed call hides the root view and scales the view toward 0.9. It also shifts the
 * view sideways according to the swipe edge and vertically with the touch drift, blending corner
 * radii toward a given radius. finishBackAnimation or cancelBackAnimation then animates scale and
 * translation back to identity and the corners back to the screen-matching radii, shows the root
 * view again when done, and clears the recorded state. The screen-matching radii are computed
 * lazily and cached in this helper across gestures.
 */
package com.dalreren.perftest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.google.android.material.R;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.ViewUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BackProgressHelper extends BackAnimationHelper<View> {

    /**
     * Reads the minimum edge gap and the cap on vertical travel once from the view's resources;
     * both stay fixed for this helper's life.
     */
    public BackProgressHelper(@NonNull View view) {
        super(view);
        Resources res = view.getResources();
        minEdgeGap = res.getDimension(R.dimen.m3_back_progress_main_container_min_edge_gap);
        maxTranslationY = res.getDimension(R.dimen.m3_back_progress_main_container_max_translation_y);
    }

    /**
     * Bounds of the view captured at gesture start; null before the first start and after reset().
     */
    @Nullable
    private Rect startBounds;
    /**
     * Bounds of the view offset against the root view; only assigned when a non-null root is
     * passed at start, and cleared by reset().
     */
    @Nullable
    private Rect relativeBounds;
    /**
     * Lazily computed radii that match the display's rounded corners; kept across gestures until
     * clearTargetCornerRadii() drops them.
     */
    @Nullable
    private float[] targetCornerRadii;

    /**
     * Holds the touch Y recorded at gesture start; updateBackProgress measures vertical drift from
     * it, so a start must precede progress updates.
     */
    private float initialProgress;

    private final float minEdgeGap;
    private final float maxTranslationY;

    /** Trigger on back started event to record the view state before back progress is dispatched */
    public void startBackProgress(@NonNull BackEventWrapper backEvent, @Nullable View rootView) {
        super.onStartBackProgress(backEvent);
        recordStartState(backEvent.getTouchY(), rootView);
    }

    @VisibleForTesting
    public void recordStartState(float touchY, @Nullable View rootView) {
        startBounds = ViewUtils.calculateRectFromBounds(view);
        if (rootView != null) {
            relativeBounds = ViewUtils.calculateOffsetRectFromBounds(view, rootView);
        }
        initialProgress = touchY;
    }

    public void onBackProgressed(
            @NonNull BackEventWrapper backEvent,
            @Nullable View rootView,
            float cornerRadius) {
        BackEventWrapper event = super.onUpdateBackProgress(backEvent);
        if (event == null) {
            return;
        }
        // Hides the root view for the duration of the gesture; the restore animation's end
        // listener makes it visible again.
        if (rootView != null && rootView.getVisibility() != View.INVISIBLE) {
            rootView.setVisibility(View.INVISIBLE);
        }
        // Swipe edge 0 is the left edge.
        boolean leftEdge = backEvent.getSwipeEdge() == 0;
        float progress = backEvent.getProgress();
        updateBackProgress(progress, leftEdge, backEvent.getTouchY(), cornerRadius);
    }

    public void finishBackAnimation(@Nullable View rootView) {
        // When the superclass yields no event, nothing is animated and the recorded start state is
        // kept.
        if (super.onHandleBackInvoked() == null) {
            return;
        }
        AnimatorSet set = createRestoreAnimatorSet(rootView);
        // Corner radii animate back only for the clippable layout, alongside the scale and
        // translation restore.
        if (view instanceof ClippableRoundedCornerLayout) {
            set.playTogether(
                    createCornerRadiiAnimator((ClippableRoundedCornerLayout) view));
        }
        set.setDuration(animationDuration);
        set.start();
        // reset() touches only the recorded fields, not the view, so the animators just started
        // are unaffected.
        reset();
    }

    /**
     * Unlike finishBackAnimation, this runs without consulting the superclass and uses the
     * caller's duration.
     */
    public void cancelBackAnimation(long totalDuration, @Nullable View rootView) {
        AnimatorSet set = createRestoreAnimatorSet(rootView);
        if (view instanceof ClippableRoundedCornerLayout) {
            set.playTogether(
                    createCornerRadiiAnimator((ClippableRoundedCornerLayout) view));
        }
        set.setDuration(totalDuration);
        set.start();
        reset();
    }

    @VisibleForTesting
    public void updateBackProgress(float progress, boolean leftEdge, float progressY, float cornerRadius) {
        float scaledProgress = interpolateProgress(progress);
        float width = view.getWidth();
        float height = view.getHeight();
        // A view that is not laid out yet has zero size; returning here also keeps deltaYRatio
        // from dividing by zero.
        if (width <= 0 || height <= 0) {
            return;
        }
        // At full scaled progress the view is drawn at 90% of its size; at 0 it is unscaled.
        float targetScale = AnimationUtils2.lerp(1f, 0.9f, scaledProgress);
        float maxScaledWidth = (0.9f * width);
        // Horizontal travel uses the fixed 0.9 scale, not the current one: width 1000 leaves (1000
        // - 900) / 2 = 50 px of side room, minus minEdgeGap, reached at full progress.
        float translationXBetweenPages =
                AnimationUtils2.lerp(
                        0,
                        Math.max(0, ((width - maxScaledWidth) / 2) - minEdgeGap),
                        scaledProgress);
        // A left-edge swipe shifts the view right; any other edge shifts it left.
        float translationX = translationXBetweenPages * (leftEdge ? 1 : -1);

        float scaledHeight = (targetScale * height);
        // Vertical room grows as the view shrinks and is capped by maxTranslationY; for example,
        // height 2000 at scale 0.95 gives (2000 - 1900) / 2 = 50 px minus minEdgeGap.
        float maxTranslationYBetweenPages =
                Math.min(
                        Math.max(0, ((height - scaledHeight) / 2) - minEdgeGap),
                        maxTranslationY);
        // Drift is a fraction of view height, and signum restores its direction: moving the touch
        // 200 px up on a 2000 px view gives -0.1 of the allowed vertical travel.
        float deltaYRatio = Math.abs(progressY - initialProgress) / height;
        float deltaY = Math.signum(progressY - initialProgress)
                            * AnimationUtils2.lerp(0, maxTranslationYBetweenPages, deltaYRatio);
        // If any value came out NaN, nothing is applied and the view keeps its previous transform.
        if (Float.isNaN(targetScale) || Float.isNaN(translationX) || Float.isNaN(deltaY)) {
            return;
        }
        view.setScaleX(targetScale);
        view.setScaleY(targetScale);
        view.setTranslationX(translationX);
        view.setTranslationY(deltaY);
        // Corners blend from the screen-matching radii toward cornerRadius as progress grows.
        if (view instanceof ClippableRoundedCornerLayout) {
            ((ClippableRoundedCornerLayout) view)
                    .updateCornerRadii(
                            interpolateCornerRadii(getTargetCornerRadii(), cornerRadius, scaledProgress));
        }
    }

    /**
     * Forces the next getTargetCornerRadii call to recompute, since the result depends on the
     * view's screen position and the window insets.
     */
    public void clearTargetCornerRadii() {
        targetCornerRadii = null;
    }

    @NonNull
    public float[] getTargetCornerRadii() {
        // Computed on first use and then returned as the same array instance until cleared.
        if (targetCornerRadii == null) {
            targetCornerRadii = calculateTargetCornerRadii();
        }
        return targetCornerRadii;
    }

    /**
     * Null before a gesture starts, after reset(), or when no root view was given at start.
     */
    public @Nullable Rect getRelativeBounds() {
        return relativeBounds;
    }

    public @Nullable Rect getStartBounds() {
        return startBounds;
    }

    private float[] calculateTargetCornerRadii() {
        // Per-corner display radii come from RoundedCorner insets, which exist only from API 31;
        // older versions and a view with no root insets get square corners.
        if (Build.VERSION.SDK_INT < 31) {
            return new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        }
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int width = view.getWidth();
        int height = view.getHeight();
        // Positions 0 to 3 are the RoundedCorner top-left, top-right, bottom-right and bottom-left
        // positions.
        int topLeftRadius = 0;
        // A corner gets the display's radius only when the view touches both display edges meeting
        // there; a full-width view at the top that ends above the bottom gets only the two top
        // radii.
        if (left == 0 && top == 0) {
            topLeftRadius = getRoundedCornerRadius(insets, /* position= */ 0);
        }
        int topRightRadius = 0;
        if ((left + width) >= displayWidth && top == 0) {
            topRightRadius = getRoundedCornerRadius(insets, /* position= */ 1);
        }
        int bottomRightRadius = 0;
        if ((left + width) >= displayWidth && (top + height) >= displayHeight) {
            bottomRightRadius = getRoundedCornerRadius(insets, /* position= */ 2);
        }
        int bottomLeftRadius = 0;
        if (left == 0 && (top + height) >= displayHeight) {
            bottomLeftRadius = getRoundedCornerRadius(insets, /* position= */ 3);
        }
        // Each radius is repeated as an x and y pair, in the order top-left, top-right,
        // bottom-right, bottom-left.
        return new float[] {
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
        };
    }

    @RequiresApi(31)
    private int getRoundedCornerRadius(WindowInsets insets, int position) {
        RoundedCorner corner = insets.getRoundedCorner(position);
        int radius = 0;
        // A null corner means the display reports no rounded corner at that position, so 0 is
        // used.
        if (corner != null) {
            radius = corner.getRadius();
        }
        return radius;
    }

    /**
     * Lerps each of the eight radii toward one shared target; at fraction 1 every entry equals
     * targetCornerRadius.
     */
    private static float[] interpolateCornerRadii(
            float[] initialCornerRadii, float targetCornerRadius, float fraction) {
        return new float[] {
                /* top-left x */ AnimationUtils2.lerp(initialCornerRadii[0], targetCornerRadius, fraction),
                /* top-left y */ AnimationUtils2.lerp(initialCornerRadii[1], targetCornerRadius, fraction),
                /* top-right x */ AnimationUtils2.lerp(initialCornerRadii[2], targetCornerRadius, fraction),
                /* top-right y */ AnimationUtils2.lerp(initialCornerRadii[3], targetCornerRadius, fraction),
                /* bottom-right x */ AnimationUtils2.lerp(initialCornerRadii[4], targetCornerRadius, fraction),
                /* bottom-right y */ AnimationUtils2.lerp(initialCornerRadii[5], targetCornerRadius, fraction),
                /* bottom-left x */ AnimationUtils2.lerp(initialCornerRadii[6], targetCornerRadius, fraction),
                /* bottom-left y */ AnimationUtils2.lerp(initialCornerRadii[7], targetCornerRadius, fraction)
        };
    }

    @NonNull
    private ValueAnimator createCornerRadiiAnimator(
            ClippableRoundedCornerLayout clippableRoundedCornerLayout) {
        // Starting from the layout's current radii lets the animation continue from wherever the
        // gesture left the corners.
        float[] cornerRadii = clippableRoundedCornerLayout.getCornerRadii();
        // Animate to the target corner radii.
        float[] targetCornerRadius = getTargetCornerRadii();
        // The evaluator builds a fresh array on every frame, so neither the start array nor the
        // cached target array is modified.
        ValueAnimator animator =
                ValueAnimator.ofObject((fraction, startValue, endValue) ->
                                blendCornerRadii((float[]) startValue, (float[]) endValue, fraction),
                        cornerRadii, targetCornerRadius);
        animator.addUpdateListener(
                animation ->
                        clippableRoundedCornerLayout.updateCornerRadii((float[]) animation.getAnimatedValue()));
        return animator;
    }

    @NonNull
    private AnimatorSet createRestoreAnimatorSet(@Nullable View rootView) {
        AnimatorSet restoreSet = new AnimatorSet();
        // Single-value ObjectAnimators start from the view's current scale and translation and end
        // at identity.
        restoreSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f));
        restoreSet.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (rootView != null) {
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }
                });
        return restoreSet;
    }

    /**
     * Entry-wise lerp of two radii arrays; both must hold at least eight values.
     */
    private static float[] blendCornerRadii(float[] startValues, float[] endValues, float fraction) {
        return new float[] {
                /* top-left x */ AnimationUtils2.lerp(startValues[0], endValues[0], fraction),
                /* top-left y */ AnimationUtils2.lerp(startValues[1], endValues[1], fraction),
                /* top-right x */ AnimationUtils2.lerp(startValues[2], endValues[2], fraction),
                /* top-right y */ AnimationUtils2.lerp(startValues[3], endValues[3], fraction),
                /* bottom-right x */ AnimationUtils2.lerp(startValues[4], endValues[4], fraction),
                /* bottom-right y */ AnimationUtils2.lerp(startValues[5], endValues[5], fraction),
                /* bottom-left x */ AnimationUtils2.lerp(startValues[6], endValues[6], fraction),
                /* bottom-left y */ AnimationUtils2.lerp(startValues[7], endValues[7], fraction)
        };
    }

    /**
     * Leaves targetCornerRadii cached; only clearTargetCornerRadii drops it.
     */
    private void reset() {
        initialProgress = 0f;
        startBounds = null;
        relativeBounds = null;
    }
}
