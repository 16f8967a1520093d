/*
 * Single-method contract that hands a CreateCircleActivity to an implementer for injection.
 */
package com.dalreren.perftest;

import com.oplus.community.circle.CreateCircleActivity;

public interface CreateCircleActivityInjector {
    void injectCreateCircleActivity(CreateCircleActivity createCircleActivity);
}
