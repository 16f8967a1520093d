/*
 * Interpolates and reports velocity by forwarding to whichever animator was configured last. The
 * primary FlingMotion is created eagerly and is active until configureSecondary runs. The
 * SpringInterpolator is created on the first configureSecondary call and then reused. Each
 * configure call switches activeAnimator before configuring it, so getVelocity, getInterpolation
 * and isFinished always follow the most recent configuration.
 */
package com.dalreren.perftest;

public class MotionInterpolator extends VelocityInterpolator {
    private SpringInterpolator secondaryAnimator;
    private FlingMotion primaryAnimator = new FlingMotion();
    private FlingPhysics activeAnimator = this.primaryAnimator;

    @Override
    public float getVelocity() {
        return this.activeAnimator.getVelocity();
    }

    public void configurePrimary(float f, float f2, float f3, float f4, float f5, float f6) {
        this.activeAnimator = this.primaryAnimator;
        this.primaryAnimator.configure(f, f2, f3, f4, f5, f6);
    }

    public boolean isFinished() {
        return this.activeAnimator.isStopped();
    }

    public void configureSecondary(float f, float f2, float f3, float f4, float f5, float f6, float f7, int i) {
        if (this.secondaryAnimator == null) {
            this.secondaryAnimator = new SpringInterpolator();
        }
        this.activeAnimator = this.secondaryAnimator;
        this.secondaryAnimator.configure(f, f2, f3, f4, f5, f6, f7, i);
    }

    @Override
    public float getInterpolation(float f) {
        return this.activeAnimator.getInterpolation(f);
    }
}
