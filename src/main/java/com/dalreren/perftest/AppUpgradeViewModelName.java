/*
 * Holds a fully qualified view model class name as a public static string.
 */
package com.dalreren.perftest;

public final class AppUpgradeViewModelName {

    public static String className = "com.oplus.community.appupgrade.viewmodel.AppUpgradeViewModel";
}
