/*
 * Contract exposing the platform settings and whether the platform is enabled.
 */
package com.dalreren.perftest;

public interface PlatformInfoProvider {
    PlatformSettings getSettings();

    boolean isEnabled();
}
