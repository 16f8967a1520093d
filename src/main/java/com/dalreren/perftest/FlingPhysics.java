/*
 * Contract for a motion model: stop state, velocity, interpolation, and debug text.
 */
package com.dalreren.perftest;

public interface FlingPhysics {
    boolean isStopped();

    float getVelocity();

    float getVelocity(float time);

    float getInterpolation(float input);

    String debug(String indent, float time);
}
