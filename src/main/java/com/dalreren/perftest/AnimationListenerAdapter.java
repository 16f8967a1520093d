/*
 * Implements AnimatorListener with empty cancel and start handlers, each taking the animated view.
 */
package com.dalreren.perftest;

import android.view.View;

public class AnimationListenerAdapter implements AnimatorListener {
    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationStart(View view) {
    }
}
