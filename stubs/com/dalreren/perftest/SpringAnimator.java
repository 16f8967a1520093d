/*
 * Stand-in for the vendor class com.dalreren.perftest.SpringAnimator (the UI library's spring
 * animator of one float property), built on AndroidX dynamicanimation's SpringAnimation: animateTo
 * springs the property from its current value to the target with the SpringConfig's damping, and
 * each frame is told to the update listeners with the value before it. Only the members that the
 * code calls.
 */
package com.dalreren.perftest;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.ArrayList;
import java.util.List;

public class SpringAnimator {

    /** Told on each frame of the spring. */
    public interface UpdateListener {
        void onAnimationUpdate(SpringAnimator animator, boolean canceled, float value, float previousValue);
    }

    private final SpringAnimation animation;
    private final List<UpdateListener> updateListeners = new ArrayList<>();
    private SpringConfig config = new SpringConfig();
    private float previousValue = Float.NaN;

    public <K> SpringAnimator(K target, FloatPropertyCompat<K> property) {
        animation = new SpringAnimation(target, property);
        animation.addUpdateListener((anim, value, velocity) -> {
            float previous = Float.isNaN(previousValue) ? value : previousValue;
            previousValue = value;
            for (UpdateListener listener : new ArrayList<>(updateListeners)) {
                listener.onAnimationUpdate(this, false, value, previous);
            }
        });
        animation.addEndListener((anim, canceled, value, velocity) -> previousValue = Float.NaN);
    }

    public void setSpring(SpringConfig config) {
        this.config = config;
    }

    public void addUpdateListener(UpdateListener listener) {
        updateListeners.add(listener);
    }

    /** Springs the property to {@code value}, from where it stands now. */
    public void animateTo(float value) {
        SpringForce force = animation.getSpring();
        if (force == null) {
            force = new SpringForce(value);
            animation.setSpring(force);
        }
        config.applyTo(force);
        if (!animation.isRunning()) {
            animation.setStartVelocity(config.getStartVelocity());
        }
        animation.animateToFinalPosition(value);
    }
}
