/*
 * Declares two boolean checks, one for availability and one for being enabled.
 */
package com.dalreren.perftest;

public interface AvailabilityChecker {
    public boolean isAvailable();

    public boolean isEnabled();
}
