/*
 * isEnabled returns true unconditionally; no state or input affects it.
 */
package com.dalreren.perftest;

public final class FeatureToggle2 {
    public static boolean isEnabled(){
        return true;
    }
}
