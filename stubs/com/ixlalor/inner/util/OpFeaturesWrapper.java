/*
 * Stand-in for the device framework class com.ixlalor.inner.util.OpFeaturesWrapper (the device's
 * list of hardware and software features). Off the device there is no such list: no feature is
 * supported. Only the members that the code calls.
 */
package com.ixlalor.inner.util;

public final class OpFeaturesWrapper {

    private OpFeaturesWrapper() {
    }

    public static boolean isSupport(String featureName) {
        return false;
    }
}
