/*
 * Stand-in for the vendor class com.dalreren.perftest.SpringConfig (the UI library's spring
 * settings): the damping ratio, stiffness and start velocity that a SpringAnimator or
 * SpringAnimation hands to AndroidX dynamicanimation's SpringForce and SpringAnimation. The vendor's
 * stiffness is read as the spring's period in seconds (its callers give 0.3 to 0.4, as the chip
 * group's "response" constants do); SpringForce's stiffness is (2 pi / period) squared. Only the
 * members that the code calls.
 */
package com.dalreren.perftest;

import androidx.dynamicanimation.animation.SpringForce;

public class SpringConfig {

    private float dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY;
    private float startVelocity;
    private float stiffness = Float.NaN;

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

    public void setStiffness(float stiffness) {
        this.stiffness = stiffness;
    }

    /** Sets the damping ratio and, when one was given, the stiffness on the force. */
    void applyTo(SpringForce force) {
        force.setDampingRatio(dampingRatio);
        if (stiffness > 0) {
            double frequency = 2 * Math.PI / stiffness;
            force.setStiffness((float) (frequency * frequency));
        }
    }
}
