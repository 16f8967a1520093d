/*
 * Stand-in for the device framework class com.ixlalor.inner.location.CountryListenerWrapper (the device's own framework
 * layer, there only on the maker's devices, where Utils.isSupported() is true). Off the device the
 * compat classes take the plain Android path, so this only gives the types they name. Only the
 * members that the code names.
 */
package com.ixlalor.inner.location;

/** Told when the detected country changes. */
public interface CountryListenerWrapper {
}
