package com.ixlalor.compat.location;

/**
 * class {@link android.location.CountryDetector}
 */
public class CountryDetectorNative {
}
