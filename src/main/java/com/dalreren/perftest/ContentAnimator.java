/*
 * Contract to animate content in or out with a delay and duration.
 */
package com.dalreren.perftest;

public interface ContentAnimator {
    void animateContentIn(int delay, int duration);
    void animateContentOut(int delay, int duration);
}
