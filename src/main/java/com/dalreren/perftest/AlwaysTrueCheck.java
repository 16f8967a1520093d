/*
 * Provides one static check that returns true unconditionally.
 */
package com.dalreren.perftest;

public final class AlwaysTrueCheck {
    
    public static boolean alwaysTrue() {
        return true;
    }
}
