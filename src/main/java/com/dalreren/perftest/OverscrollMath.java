/*
 * Computes reduced overscroll velocities and offsets from a velocity and a distance.
 */
package com.dalreren.perftest;

public class OverscrollMath {
    public static int decayedVelocity(int velocity, int diff, int threshold) {
        float relativeDiff = Math.abs(diff) * 1f / threshold;
        // Example: velocity 1000, diff 50 and threshold 100 give 1000 * 0.5 / 5 * 2 = 200; a diff
        // at or past the threshold gives 0.
        return (int) (velocity * (1 - Math.min(relativeDiff, 1f)) / 5f * 2);
    }

    public static int dampenedOffset(int offset, int velocity, int diff) {
        float x = diff * 0.3731f;
        return offset + (int) (velocity * x / Math.sqrt(velocity * velocity + x * x));
    }
}
