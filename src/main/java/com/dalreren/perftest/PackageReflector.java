/*
 * Calls ReflectionHelper.load with this class and the android.app.ActivityThread name when the
 * class initializes.
 */
package com.dalreren.perftest;

public class PackageReflector {
    public static Reflected<Object> activityThread;

    static {
        ReflectionHelper.load(PackageReflector.class, "android.app.ActivityThread");
    }
}
