/*
 * Holds one public, mutable static string naming a package.
 */
package com.dalreren.perftest;

public final class PackageNames {

    public static String packageName = "com.dalreren.perftest.if8";
}
