/*
 * Holds one mutable static string giving a fully qualified view model class name.
 */
package com.dalreren.perftest;

public final class CheckInViewModelNames {
   public static String checkInViewModelClassName = "com.oplus.reward.ui.checkin.CheckInViewModel";
}
