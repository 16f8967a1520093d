/*
 * Declares four boolean queries for implementers to answer: required, supported, visible and
 * enabled.
 */
package com.dalreren.perftest;

public interface FeatureFlags4 {
    boolean isRequired();
    boolean isSupported();
    boolean isVisible();
    boolean isEnabled();
}
