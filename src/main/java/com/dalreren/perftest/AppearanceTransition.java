/*
 * Builds a Visibility transition whose appear and disappear animators come from a required primary
 * VisibilityAnimator, an optional secondary one and a list of extra ones, all played together in
 * one AnimatorSet. onAppear and onDisappear both go to one builder with a direction flag. The
 * builder asks each animator for its animator in that direction and drops null results. It then
 * applies a theme-driven duration and interpolator to this transition itself before returning the
 * set. Subclasses supply the two theme attribute lookups and may override the fallback
 * interpolator.
 */
package com.dalreren.perftest;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import java.util.ArrayList;
import java.util.List;

abstract class AppearanceTransition<P extends VisibilityAnimator>
        extends Visibility {

    private final P primaryTransition;
    /**
     * Walked after the primary and secondary animators on every build, so the animators from these
     * entries join the same set and play alongside the others.
     */
    private final List<VisibilityAnimator> extraTransitions = new ArrayList<>();
    @Nullable
    private VisibilityAnimator secondaryTransition;

    /**
     * Creates a new transition with one or two visibility animators.
     */
    protected AppearanceTransition(
            final P primaryTransition,
            @Nullable final VisibilityAnimator secondaryTransition
    ) {
        this.primaryTransition = primaryTransition;
        this.secondaryTransition = secondaryTransition;
    }

    /**
     * Returns the fallback interpolator handed to the theme interpolator lookup.
     */
    @NonNull
    TimeInterpolator getInterpolator(boolean appear) {
        // The base ignores the direction and returns one fast-out-slow-in curve for both; a
        // subclass can override this to choose a curve per direction.
        return AnimationUtils2.FAST_OUT_SLOW_IN_INTERPOLATOR;
    }

    /**
     * Returns the theme attribute handed to the theme duration lookup.
     */
    @AttrRes
    abstract int getAppearAttrRes(boolean appear);

    /**
     * Returns the theme attribute handed to the theme interpolator lookup.
     */
    @AttrRes
    abstract int getDisappearAttrRes(boolean appear);

    @Override
    public Animator onAppear(
            final ViewGroup sceneRoot,
            final View view,
            final TransitionValues startValues,
            final TransitionValues endValues
    ) {
        return createTransitionAnimator(sceneRoot, view, true);
    }

    @Override
    public Animator onDisappear(
            final ViewGroup sceneRoot,
            final View view,
            final TransitionValues startValues,
            final TransitionValues endValues
    ) {
        return createTransitionAnimator(sceneRoot, view, false);
    }

    private Animator createTransitionAnimator(
            @NonNull final ViewGroup sceneRoot,
            @NonNull final View view,
            boolean appear
    ) {
        // A fresh set is made on each call, so every appear or disappear run gets its own animator
        // rather than sharing one.
        final AnimatorSet appearSet = new AnimatorSet();
        final List<Animator> animators = new ArrayList<>();

        // Primary first, then secondary, then extras; a null secondary is skipped inside the
        // helper rather than here.
        addTransitionAnimator(animators, this.primaryTransition, sceneRoot, view, appear);
        addTransitionAnimator(animators, this.secondaryTransition, sceneRoot, view, appear);

        for (final VisibilityAnimator transition : this.extraTransitions) {
            addTransitionAnimator(animators, transition, sceneRoot, view, appear);
        }

        // Duration and interpolator are applied on every build using the scene root's context, so
        // direction-specific attributes take effect for the run about to start.
        this.applyAnimationAttrs(sceneRoot.getContext(), appear);
        AnimatorSetHelper.playTogether(appearSet, animators);

        return appearSet;
    }

    private static void addTransitionAnimator(
            final List<Animator> animators,
            @Nullable final VisibilityAnimator transition,
            final ViewGroup sceneRoot,
            final View view,
            boolean appear
    ) {
        // Both a missing animator slot and a null animator result are skipped, so the list holds
        // only real animators and may end up empty.
        if (transition != null) {
            Animator animator;

            if (appear) {
                animator = transition.createAppear(sceneRoot, view);
            } else {
                animator = transition.createDisappear(sceneRoot, view);
            }

            if (animator != null) {
                animators.add(animator);
            }
        }
    }

    private void applyAnimationAttrs(@NonNull Context context, boolean appear) {
        TransitionThemeHelper.applyThemeDuration(this, context, getAppearAttrRes(appear));
        // The interpolator from getInterpolator is handed over alongside the attribute as the
        // fallback for the lookup.
        TransitionThemeHelper.applyThemeInterpolator(this, context, getDisappearAttrRes(appear), getInterpolator(appear));
    }

    @Override
    public boolean isSeekingSupported() {
        return true;
    }
}
