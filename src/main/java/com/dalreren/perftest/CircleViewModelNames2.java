/*
 * Holds one public, non-final static string naming a view model class.
 */
package com.dalreren.perftest;

public final class CircleViewModelNames2 {
  public static String circleRequestViewModelClassName = "com.oplus.community.circle.ui.viewmodel.CircleRequestViewModel";
}
