/*
 * Reports two flags for a feature: whether it is enabled and whether it is supported.
 */
package com.dalreren.perftest;

public interface BooleanFlags {

    boolean isEnabled();

    boolean isSupported();
}
