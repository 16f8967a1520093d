/*
 * Empty implementation of CountryListenerWrapper with only a package-private no-argument
 * constructor.
 */
package com.ixlalor.compat.location;

import com.ixlalor.inner.location.CountryListenerWrapper;

class CountryDetectorNative$1 implements CountryListenerWrapper {
    CountryDetectorNative$1() {
    }
}
