/*
 * Stand-in for the vendor class com.dalreren.perftest.SpringConfig (the UI library's spring
 * settings): the damping ratio and start velocity that a SpringAnimator hands to AndroidX
 * dynamicanimation's SpringForce and SpringAnimation. Only the members that the code calls.
 */
package com.dalreren.perftest;

import androidx.dynamicanimation.animation.SpringForce;

public class SpringConfig {

    private float dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY;
    private float startVelocity;

    public void setDampingRatio(float dampingRatio) {
        this.dampingRatio = dampingRatio;
    }

    public float getDampingRatio() {
        return dampingRatio;
    }

    public void setStartVelocity(float startVelocity) {
        this.startVelocity = startVelocity;
    }

    public float getStartVelocity() {
        return startVelocity;
    }
}
