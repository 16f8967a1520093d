package com.dalreren.perftest;

import android.view.View;

/**
 * A simple callback that can listen to the update event of an animation.
 */
public interface AnimationUpdateListener {
    /**
     * Called on each animation frame with the view being animated.
     */
    void onAnimationUpdate(final View view);
}
