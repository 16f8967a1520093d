/*
 * Stand-in for the vendor class com.dalreren.perftest.SpringAnimation (the UI library's spring
 * animation of one float property), built on AndroidX dynamicanimation's SpringAnimation: setTarget
 * springs from the current value (or the start value given) to the target with the SpringConfig's
 * damping and stiffness. Only the members that the code calls.
 */
package com.dalreren.perftest;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringForce;

public class SpringAnimation {

    private final androidx.dynamicanimation.animation.SpringAnimation animation;
    private SpringConfig config = new SpringConfig();

    public <K> SpringAnimation(K target, FloatPropertyCompat<K> property) {
        animation = new androidx.dynamicanimation.animation.SpringAnimation(target, property);
    }

    public void setSpringConfig(SpringConfig config) {
        this.config = config;
    }

    public void addEndListener(DynamicAnimation.OnAnimationEndListener listener) {
        animation.addEndListener(listener);
    }

    public void setStartValue(float value) {
        animation.setStartValue(value);
    }

    /** Springs the property to {@code value}. */
    public void setTarget(float value) {
        SpringForce force = animation.getSpring();
        if (force == null) {
            force = new SpringForce(value);
            animation.setSpring(force);
        }
        config.applyTo(force);
        animation.animateToFinalPosition(value);
    }

    public boolean isRunning() {
        return animation.isRunning();
    }

    public boolean canSkip() {
        return animation.canSkipToEnd();
    }

    public void skip() {
        animation.skipToEnd();
    }

    public void cancel() {
        animation.cancel();
    }
}
