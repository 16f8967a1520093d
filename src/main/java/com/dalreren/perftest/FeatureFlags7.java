package com.dalreren.perftest;

/**
 * isEnabled always returns true, so every check against it takes the enabled branch.
 */
public final class FeatureFlags7 {
    public static boolean  isEnabled(){
        return true;
    }

}
