/*
 * Exposes a fully qualified view model class name as a public, reassignable static string.
 */
package com.dalreren.perftest;

public final class CheckInNames {
    public static String viewModelClassName = "com.oplus.reward.ui.checkin.CheckInPermissionsViewModel";
}
