/*
 * Keeps the argument only if it is an instance of android.location.Country, so null or any other
 * type leaves nativeCountry null; the constructor is package-private.
 */
package com.ixlalor.compat.location;

import com.ixlalor.utils.reflection.ClassReflection;

/**
 * class {@link android.location.Country}
 */
public class CountryNative {
    private Object nativeCountry;

    CountryNative(Object country) {
        if (ClassReflection.forName("android.location.Country").isInstance(country)) {
            this.nativeCountry = country;
        }
    }
}
