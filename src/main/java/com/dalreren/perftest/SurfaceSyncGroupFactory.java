/*
 * Creates an Android SurfaceSyncGroup with the given name; needs a platform providing it.
 */
package com.dalreren.perftest;

import android.window.SurfaceSyncGroup;

public final class SurfaceSyncGroupFactory {
    public static SurfaceSyncGroup create(String name) {
        return new SurfaceSyncGroup(name);
    }
}
