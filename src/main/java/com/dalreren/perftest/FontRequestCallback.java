/*
 * Declares cancel, finish and ready callbacks that each receive an
 * InsetsAnimationControllerCompat; onReady also receives an int types value.
 */
package com.dalreren.perftest;

public interface FontRequestCallback {
    void onCancelled(InsetsAnimationControllerCompat  controller);
    void onFinished(InsetsAnimationControllerCompat  controller);
    void onReady(InsetsAnimationControllerCompat  controller, int types);

}
