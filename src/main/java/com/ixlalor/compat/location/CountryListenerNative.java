/*
 * Callback interface that receives each detected country already wrapped as CountryNative.
 */
package com.ixlalor.compat.location;

/**
 * class {@link android.location.CountryDetector.CountryListener}
 */
public interface CountryListenerNative {
    void onCountryDetected(CountryNative country);
}
