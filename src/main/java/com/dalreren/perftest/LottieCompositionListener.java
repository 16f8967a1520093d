package com.dalreren.perftest;

/**
 * Implement this to be told once an animation composition has finished loading.
 */
public interface LottieCompositionListener {
    /**
     * Called when the composition has loaded.
     */
    void onCompositionLoaded(AnimationComposition composition);
}
